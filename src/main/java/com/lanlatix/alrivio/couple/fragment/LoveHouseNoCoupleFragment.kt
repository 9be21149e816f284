/*
 * Shows a pull-to-refresh list of users who can be invited into a couple relation, and builds the
 * confirmation dialogs that send those invitations. loadData asks LoveHouseViewModel for a list
 * keyed on userUid, and observeViewModel turns each result into adapter rows. Each invite path
 * reads the shared searchType, both for dialog wording and for the request. A search launched from
 * the invite button can come back through onSearchUserResult, which loads the chosen profile
 * before confirming. coupleViewModel is scoped to the host activity, so other fragments in that
 * activity share the same instance.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.EmptyItemBinder
import com.lanlatix.alrivio.couple.adapter.InviteCpBinder
import com.lanlatix.alrivio.couple.adapter.NoMoreBinder
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.LoveHouseViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.data.GetProfileScene
import common.LazyFactory
import app.settings.Result2 as Resource2
import coupleutil.CoupleTypeText
import decoration.SpaceItemDecoration2
import listener.CoupleActionListener
import listitem.FamilyMedalBinding
import listitem.InviteCpItem
import listitem.ListItem
import listitem.RoomListUserBannersItem
import toast.ToastUtil
import viewbinding.FragmentLoveHouseAddCoupleBinding
import databinding.SearchUserInfoBinding
import viewutil.ViewVisibilityUtils as ViewUtil

class LoveHouseNoCoupleFragment : BaseFragment(R.layout.fragment_love_house_add_couple), CoupleActionListener {

    private val binding by viewBinding { FragmentLoveHouseAddCoupleBinding.bind(it) }

    private var isSearching = false

    /**
     * Defaults to 0 until assigned; loadData passes whatever value it holds at call time.
     */
    var userUid: Long = 0L

    private val loveHouseViewModel: LoveHouseViewModel by viewModels(factoryProducer = LoveHouseNoCoupleFragmentLoveHouseViewModelClosure2)
    /**
     * Owned by the activity rather than this fragment, so its state outlives this fragment's view
     * and is shared within the activity.
     */
    internal val coupleViewModel: CoupleViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { CoupleViewModelFactory() }
    )

    private val listAdapter: MultiTypeListAdapter<ListItem> by lazy(LoveHouseNoCoupleFragmentListAdapterClosure2)

    /**
     * Nullable: when it resolves to null, onSearchUserResult's safe call skips the profile lookup
     * and no dialog appears.
     */
    private val profileViewModel: ProfileViewModel? by LazyFactory.create {
        ProfileManager.obtainProfileViewModel(requireActivity())
    }

    /**
     * Read when dialog text is built and again when an invitation is sent; onAddCoupleClick resets
     * it to Couple.
     */
    internal var searchType: CoupleType = CoupleType.Couple


    /**
     * Lazy creation calls requireActivity(), so first access must happen while the fragment is
     * attached; initViews is the first use shown.
     */
    private val searchUsersObserver by LazyFactory.create {
        LoveHouseNoCoupleFragmentSearchUsersObserverClosure2x1(this, requireActivity().activityResultRegistry)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Only the first uid is used; an empty list or the caller's own uid ends the call silently.
     * Each call adds a new observer bound to the view lifecycle.
     */
    internal fun onSearchUserResult(list: List<Long>) {
        if (list.isEmpty()) return
        val uid = list[0]
        val currentUserId = ProfileManager.getMyUid()
        if (uid == currentUserId) {
            return
        }
        profileViewModel?.getUidUserInfo(uid, true, null, GetProfileScene.UNDEFINED)?.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource2.Success -> {
                    it.data.let { info ->
                        // 添加确认弹窗
                        val type = CoupleTypeText.getText(searchType)
                        CommonDialog.CommonDialogBuilder()
                            .setThemeColor(CommonThemeColor.RED.value)
                            .setTopImageRes(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
                            .setTitle(ResourceUtils.getString(R.string.couple_form, type))
                            .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
                            .setMessage(ResourceUtils.getString(R.string.couple_invite_message, type))
                            .setCustomMessageView2(SearchUserInfoBinding.inflate(LayoutInflater.from(context)).apply {
                                val avatar = info.url
                                ivAvatar.setImageUrl(avatar)
                                // Shows goodIdInfo.goodId when both links are non-null; otherwise
                                // it falls back to shortId, e.g. a null goodIdInfo shows shortId.
                                tvShortId.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, info.goodIdInfo?.goodId?.toString() ?: info.shortId.toString())
                                tvName.text = info.name
                            }.root)
                            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_invite))
                            .setOnPositive(LoveHouseNoCoupleFragmentOnSearchUserResultClosure1x1(this@LoveHouseNoCoupleFragment, uid))
                            .setShowDefaultCancel(false)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .build().show(childFragmentManager)
                    }
                }

                is Resource2.Failure -> {
                    // A failed profile lookup only shows an error toast; no dialog is built.
                    ToastUtil.showError(it)
                }
            }
        })
    }

    internal fun showInvitationSendTip() {
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtils.getString(R.string.couple_invited_sent))
            .setShowDefaultCancel(false)
            .build().show(childFragmentManager)
    }

    override fun guardUser(uid: Long) {
        GameDialog.Builder()
            .setHeaderTitle(ResourceUtils.getString(R.string.couple_cp))
            .setMessage(ResourceUtils.getString(R.string.couple_guard_warn))
            .setPositiveText(ResourceUtils.getString(R.string.couple_protect))
            .setOnPositive {
                // If no activity can be found from the root view, the tap closes nothing further
                // and no navigation happens.
                val activity = ViewUtil.getActivity(binding.root) ?: return@setOnPositive
                // The target uid travels under the "extra_cp_uid" key.
                Router.build(activity, "/guard").withLong("extra_cp_uid", uid).start()
            }.build().show(childFragmentManager)
    }

    override fun initViews() {
        super.initViews()
        // Each item class must be registered before rows of that class are submitted, or the
        // adapter has no binder for them.
        listAdapter.apply {
            register(InviteCpItem::class.java, InviteCpBinder(this@LoveHouseNoCoupleFragment))
            register(RoomListUserBannersItem::class.java, EmptyItemBinder())
            register(FamilyMedalBinding::class.java, NoMoreBinder())
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp(8f)))
        // Pull-to-refresh reruns the same request with the current userUid; load-more is turned
        // off, so the list is one page.
        binding.refreshLayout.setOnRefreshListener { loadData() }
        binding.refreshLayout.setEnableLoadMore(false)

        binding.inviteButton.setOnClickListener {
            searchUsersObserver.launchSearch(1, "")
        }

        // Ties the search observer to the view lifecycle rather than the fragment's, so it follows
        // view creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
    }

    override fun inviteFriendToCP(uid: Long, name: String) {
        val type = CoupleTypeText.getText(searchType)
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopImageRes(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
            .setTitle(ResourceUtils.getString(R.string.couple_form, type))
            .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .setMessage(ResourceUtils.getString(R.string.couple_invite_message, type))
            .setCustomMessageView2(SearchUserInfoBinding.inflate(LayoutInflater.from(context)).apply {
                // This path has no profile loaded, so the avatar, short id and name views are
                // hidden and only the message shows.
                ivAvatar.isVisible = false
                tvShortId.isVisible = false
                tvName.isVisible = false
            }.root)
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_invite))
            .setOnPositive {
                // searchType is read again at tap time, so a change made while the dialog is open
                // affects the request sent.
                coupleViewModel.inviteIntimacy(uid, searchType)
                    .observe(viewLifecycleOwner, Observer {
                        when (it) {
                            is Resource2.Success -> {
                                // A successful invitation shows a second, message-only dialog on
                                // top.
                                showInvitationSendTip()
                            }

                            is Resource2.Failure -> ToastUtil.showErrorToast(it)
                        }
                    })
            }
            .setShowDefaultCancel(false)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .build().show(childFragmentManager)
    }

    override fun loadData() {
        super.loadData()
        loveHouseViewModel.getSearchUserList(userUid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        loveHouseViewModel.getSearchUserListData().observe(viewLifecycleOwner) {
            // Ends the refresh spinner on every emission, whether it succeeded or failed.
            binding.refreshLayout.finishRefresh()
            isSearching = false
            when (it) {
                is Resource2.Success -> {
                    val list = it.data
                    // An empty result shows a single RoomListUserBannersItem row in place of the
                    // list.
                    if (list.isEmpty()) {
                        listAdapter.submitItems(listOf(RoomListUserBannersItem()))
                    } else {
                        val items = mutableListOf<ListItem>()
                        items.addAll(list.map { res ->
                            InviteCpItem(res)
                        })
                        // Short lists get a footer row: 2 users give 2 InviteCpItem rows plus one
                        // FamilyMedalBinding row, 3 rows in total, while 5 users give 5 rows and
                        // no footer.
                        if (list.size <= 3) {
                            items.add(FamilyMedalBinding(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no_more)))
                        }
                        listAdapter.clearItems()
                        listAdapter.submitItems(items)
                    }
                }

                else -> {
                    listAdapter.submitItems(listOf(RoomListUserBannersItem()))
                }
            }
        }
    }

    fun onAddCoupleClick() {
        // Resets the type before searching, so dialogs that follow use the Couple wording and
        // request type.
        searchType = CoupleType.Couple
        searchUsersObserver.launchSearch(1, "")
    }

    fun getUserAvatarFrame(uid: Long, callback: (Resource2<DecorItem>) -> Unit) {
    }
}
