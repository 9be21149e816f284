/*
 * Shows a user's relationship page as a three-column grid: section titles, one couple card, an
 * optional supporters row, then friend cells, empty slots and an add cell. onResume asks for the
 * guard flag, the guardian list and the confirmed intimacy info. observeViewModel turns the
 * results into adapter lists, and intimacy or guardian change events call loadData. The add-couple
 * and add-friend clicks set searchType before launching the search observer, and
 * onSearchUserResult reads it to word the invite dialog. The supporters list and protect flag are
 * cached in fields, so whichever result arrives later rebuilds using the other's last value.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.settings.Result2 as Resource2
import common.fastLazy as lazyFast
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.adapter.AddFriendItemViewBinder
import com.lanlatix.alrivio.couple.adapter.CoupleItemDecoration
import com.lanlatix.alrivio.couple.adapter.CoupleItemViewBinder
import com.lanlatix.alrivio.couple.adapter.DividerViewBinder
import com.lanlatix.alrivio.couple.adapter.EmptySlotViewBinder
import com.lanlatix.alrivio.couple.adapter.FriendItemViewBinder
import com.lanlatix.alrivio.couple.adapter.MineSupportersItemViewHolder
import coupleutil.CoupleTypeText
import com.lanlatix.alrivio.couple.adapter.TitleItemViewBinder
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.couple.data.GuardListUserInfo
import com.lanlatix.alrivio.couple.data.IntimacyStatus
import com.lanlatix.alrivio.couple.data.ItemType
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import h5.H5UrlConfig
import couplelistener.CoupleActionListener
import couplelistener.SupportersClickListener
import couplemodel.AddFriendItem
import couplemodel.CoupleCardItem
import couplemodel.CoupleListItem
import couplemodel.DividerItem
import couplemodel.EmptySlotItem
import couplemodel.FriendItem
import couplemodel.MineSupportersItem
import couplemodel.SectionTitleItem
import couplemodule.CppGuardSender
import databinding.FragmentCoupleBinding
import databinding.SearchUserInfoBinding
import ui.toast.showToast as toastMessage

/**
 * Acts as the action and supporter listener for the binders registered in initViews, so their
 * clicks and their avatar-frame, room-status and user-info lookups come back to this fragment.
 */
class CoupleFragment : BaseFragment(R.layout.fragment_couple), CoupleActionListener,
    SupportersClickListener {

    private val binding: FragmentCoupleBinding by viewBinding(CoupleFragmentBindingClosure2)
    private val listAdapter: MultiTypeListAdapter<CoupleListItem> by lazyFast(CoupleFragmentListAdapterClosure2)
    /**
     * Three spans per row; the span lookup set in initViews makes friend, empty and add cells one
     * span wide and every other item the full three.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
    }

    /**
     * Built lazily because it needs requireActivity(), which only works once the fragment is
     * attached; initViews ties it to the view lifecycle.
     */
    private val searchUsersObserver by lazyFast {
        CoupleFragmentSearchUsersObserverClosure2x1(this, requireActivity().activityResultRegistry)
    }

    /**
     * Starts at 0 and is read by every request and by isSelf. TitleItemViewBinder receives the
     * value held when initViews runs, so a later change does not reach it.
     */
    var userUid = 0L
    /**
     * Stays null until the guard enable flag first arrives; until then the supporters section
     * appears only on the user's own page.
     */
    private var showProtectEnter: Boolean? = null
    /**
     * Written by the add-couple and add-friend clicks and read when the search result arrives, so
     * it decides the wording of the invite dialog.
     */
    internal var searchType = com.lanlatix.alrivio.couple.data.CoupleType.Couple

    /**
     * The owner producer is the activity, so this view model instance is shared with anything else
     * in the same activity that requests it the same way.
     */
    internal val coupleViewModel by viewModels<CoupleViewModel>(
        { requireActivity() },
        factoryProducer = CoupleFragmentCoupleViewModelClosure3
    )
    /**
     * Used only through safe calls, so when this yields null the profile lookups are skipped
     * without a callback.
     */
    private val profileViewModel by lazyFast {
        ProfileManager.obtainProfileViewModel(
            requireActivity()
        )
    }

    private val guardViewModel by lazyFast {
        CppGuardSender.obtainGuardViewModel(this)
    }

    private val userDecorViewModel by lazyFast {
        ProfileManager.getUserDecorViewModel(this)
    }

    /**
     * Last guard list delivered by getGuardianListLive; null until the first success.
     */
    private var cpSupportList: List<GuardListUserInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Every item type that observeViewModel can add needs a binder registered here before the
        // adapter receives a list.
        listAdapter.register(SectionTitleItem::class.java, TitleItemViewBinder(userUid))
        listAdapter.register(CoupleCardItem::class.java, CoupleItemViewBinder(this, this))
        listAdapter.register(EmptySlotItem::class.java, EmptySlotViewBinder(this))
        listAdapter.register(FriendItem::class.java, FriendItemViewBinder(this))
        listAdapter.register(AddFriendItem::class.java, AddFriendItemViewBinder(this))
        listAdapter.register(DividerItem::class.java, DividerViewBinder())
        listAdapter.register(MineSupportersItem::class.java, MineSupportersItemViewHolder(this))
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // getOrNull makes a position outside the current list fall to the full-width case
                // instead of throwing.
                return when (listAdapter.getItems().getOrNull(position)) {
                    is EmptySlotItem, is AddFriendItem, is FriendItem -> {
                        1
                    }
                    else -> {
                        3
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addItemDecoration(CoupleItemDecoration())
        binding.recyclerView.itemAnimator = null

        // Observing through viewLifecycleOwner ties the search observer to the view's lifetime,
        // not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
    }

    private fun isSelf(): Boolean {
        // With the default userUid of 0, this is false unless getMyUid also returns 0.
        return userUid == ProfileManager.getMyUid()
    }

    override fun onAddCoupleClick() {
        searchType = com.lanlatix.alrivio.couple.data.CoupleType.Couple
        // searchType must be set first because onSearchUserResult reads it when the result comes
        // back.
        searchUsersObserver.launchSearch(1, "")
    }

    override fun onAddFriendClick() {
        searchType = com.lanlatix.alrivio.couple.data.CoupleType.Friend
        searchUsersObserver.launchSearch(1, "")
    }

    override fun onRelieveFriendClick(otherUid: Long, intimacyId: String) {
        // The positive button is labelled cancel and the negative one relieve, so only the
        // negative handler dissolves the friendship. Each confirmation starts a new observation on
        // the view lifecycle.
        val dialog = CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(
                ResourceUtils.getString(
                    R.string.couple_release_relationship,
                    CoupleTypeText.getText(CoupleType.Friend)
                )
            )
            .setShowDefaultCancel(true)
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_relieve))
            .setOnNegative {
                val onRelieved = CoupleFragmentOnRelieveFriendClickClosure1x1(this)
                coupleViewModel.dissolveIntimacy(
                    otherUid,
                    intimacyId,
                    com.lanlatix.alrivio.couple.data.CoupleType.Friend
                ).observe(viewLifecycleOwner) {
                    onRelieved(it)
                }
            }
            .build()
        dialog.show(childFragmentManager)
    }

    override fun onUnlockFriendPositionClick() {
        // Confirming calls unlockedFriendPosition, and its result is passed to the handler created
        // in the positive callback.
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setTopBgRes(R.drawable.couple_unlock_dialog_top_ic)
            .setTitle(ResourceUtils.getString(R.string.couple_unlock_position))
            .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
            .setMessage(
                ResourceUtils.getString(
                    R.string.couple_unlock_tip,
                    "2000"
                )
            )
            .setOnPositive {
                val onUnlocked = CoupleFragmentOnUnlockFriendPositionClickClosure1x1(this)
                coupleViewModel.unlockedFriendPosition().observe(viewLifecycleOwner) {
                    onUnlocked(it)
                }
            }
            .setShowDefaultCancel(true)
            .build()
            .show(childFragmentManager)
    }

    override fun onClickSupportersAvatar(uid: Long) {
        val router = Router
        router.build(requireActivity(), "/userProfile")
            .withLong("extra_uid", uid).start()
    }

    /**
     * Only the first uid is used. An empty list, or the user's own uid, ends the flow without a
     * dialog.
     */
    internal fun onSearchUserResult(uidList: List<Long>) {
        if (uidList.isEmpty()) {
            return
        }
        val uid = uidList[0]
        if (uid == ProfileManager.getMyUid()) {
            return
        }

        // Both Success and Failure must be handled; a Failure is only shown as a toast.
        profileViewModel?.getUidUserInfo(uid, true, null, GetProfileScene.UNDEFINED)?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource2.Success -> {
                    val userInfo = result.data
                    val type = CoupleTypeText.getText(searchType)
                    val bodyBinding = SearchUserInfoBinding.inflate(LayoutInflater.from(context))
                    bodyBinding.ivAvatar.setImageUrl(userInfo.url)
                    // The good id is preferred. If goodIdInfo or its goodId is null, shortId is
                    // shown instead.
                    bodyBinding.tvShortId.text = ResourceUtils.getString(
                        com.lanlatix.alrivio.R.string.common_short_id,
                        userInfo.goodIdInfo?.goodId?.toString() ?: userInfo.shortId.toString()
                    )
                    bodyBinding.tvName.text = userInfo.name
                    // No default cancel button, but a touch outside or back dismisses it; the
                    // positive handler receives the searched uid.
                    val dialog = CommonDialog.CommonDialogBuilder()
                        .setThemeColor(CommonThemeColor.RED.value)
                        .setTopBgRes(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
                        .setTitle(
                            ResourceUtils.getString(
                                R.string.couple_form, type
                            )
                        )
                        .setTitleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
                        .setMessage(
                            ResourceUtils.getString(
                                R.string.couple_invite_message, type
                            )
                        )
                        .setCustomMessageView2(bodyBinding.root)
                        .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_invite))
                        .setOnPositive(CoupleFragmentOnSearchUserResultClosure1x1(this, uid))
                        .setShowDefaultCancel(false)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .build()
                    dialog.show(childFragmentManager)
                }

                is Resource2.Failure -> result.toastMessage()
                else -> {}
            }
        }
    }

    /**
     * Message-only dialog with no cancel button.
     */
    internal fun showInvitationSendTip() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtils.getString(R.string.couple_invited_sent))
            .setShowDefaultCancel(false)
            .build()
        dialog.show(childFragmentManager)
    }

    /**
     * type picks the relationship word in the message, e.g. Friend after a friend is relieved.
     */
    internal fun showRelievedTip(type: com.lanlatix.alrivio.couple.data.CoupleType) {
        val dialog = CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtils.getString(R.string.couple_release_tip, CoupleTypeText.getText(type)))
            .setShowDefaultCancel(false)
            .build()
        dialog.show(childFragmentManager)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each success rebuilds the whole list in a fixed order: divider, couple title, couple
        // card, optional supporters, friend title, friends, empty slots, add cell.
        coupleViewModel.getIntimacyInfoLive().observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    val listResult = it.data
                    val items = ArrayList<CoupleListItem>()
                    items.add(DividerItem)
                    items.add(
                        SectionTitleItem(
                            title = ResourceUtils.getString(R.string.couple_couple),
                            url = H5UrlConfig.getCpPageUrl(),
                            jumpType = ItemType.CpPage
                        )
                    )
                    val cps = listResult.couples
                    // Only the first couple is shown. When couples is null or empty, the card gets
                    // null.
                    items.add(CoupleCardItem(userUid, cps?.getOrNull(0)))

                    // 扩展活动支持项
                    if (showProtectEnter == true || userUid == ProfileManager.getMyUid()) {
                        items.add(
                            SectionTitleItem(
                                title = ResourceUtils.getString(R.string.couple_supporter),
                                url = H5UrlConfig.getGuardActivityUrl(),
                                jumpType = ItemType.GuardActivity
                            )
                        )
                        // cpSupportList is whatever guardianListLive last delivered, so if the
                        // intimacy list arrives first this item is built with null and is
                        // replaced once the guardian list arrives.
                        items.add(MineSupportersItem(cpSupportList))
                    }

                    // A null friends list is treated as empty, so the friend section still shows
                    // its slots.
                    val friends = listResult.friends ?: emptyList()
                    items.add(SectionTitleItem(title = ResourceUtils.getString(R.string.couple_friend)))
                    // Counted through apply during map, so it ends equal to friends.size.
                    var friendNumber = 0
                    items.addAll(friends.map {
                        FriendItem(userUid, it)
                            .apply { friendNumber++ }
                    })
                    val totalFriendsNumber = listResult.friendPosition
                    // Pads to friendPosition with empty cells: 3 friends and a friendPosition of 5
                    // add 2 EmptySlotItem. With more friends than positions, none are added.
                    if (friendNumber < totalFriendsNumber) {
                        repeat(totalFriendsNumber - friendNumber) {
                            items.add(EmptySlotItem)
                        }
                    }
                    // The add cell appears only on the user's own page while positions are below
                    // the cap: 49 shows it, 50 does not.
                    if (totalFriendsNumber < MAX_FRIEND_NUM && isUserSelf()) {
                        items.add(AddFriendItem)
                    }
                    listAdapter.submitList(items)
                }

                else -> {}
            }
        }
        
        // Any intimacy change reloads through loadData, not by patching the list.
        coupleViewModel.getIntimacyChangeLive().observe(viewLifecycleOwner) { 
            loadData()
        }

        coupleViewModel.getGuardianChangeLive().observe(viewLifecycleOwner) { loadData() }

        // 活动支持列表
        coupleViewModel.getGuardianListLive().observe(viewLifecycleOwner) { result ->
            if (result is Resource2.Success) {
                // Always caches the list. The adapter is updated only if a supporters item is
                // already shown, and only that item is swapped, in a new list instance.
                result.data?.let {
                    cpSupportList = it.guardList
                    val current = listAdapter.getItems()
                    if (current.any { item -> item is MineSupportersItem }) {
                        listAdapter.submitList(ArrayList<CoupleListItem>(current.map { item ->
                            if (item is MineSupportersItem) MineSupportersItem(cpSupportList) else item
                        }))
                    }
                }
            }
        }

        // Stores the flag for later rebuilds and sets the shared pre-item count: 6 when enabled or
        // on the user's own page, otherwise 4.
        guardViewModel?.getEnableLiveData()?.observe(viewLifecycleOwner) {
            showProtectEnter = it
            applyProtectEnter(it || userUid == ProfileManager.getMyUid())
        }
    }

    internal fun getIntimacyInfo() {
        // Only confirmed intimacies are requested; the result arrives through getIntimacyInfoLive.
        coupleViewModel.getIntimacyInfo(userUid, null, status = IntimacyStatus.Confirmed)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the page refreshes the guard flag, supporters and
        // intimacy list.
        guardViewModel?.checkEnable(userUid)
        coupleViewModel.getGuardianList(userUid)
        getIntimacyInfo()
    }

    override fun getUserFrame(uid: Long, scaleSVGAImageView: ScaleSVGAImageView) {
        // Each call adds a new observation on the view lifecycle and hands every decor result to
        // the frame handler for that image view.
        val onFrame = CoupleFragmentGetUserFrameClosure(scaleSVGAImageView)
        userDecorViewModel?.getDecor(uid, DecorType.AVATAR_FRAME, false)?.observe(viewLifecycleOwner) {
            onFrame(it)
        }
    }

    override fun getUserInRoomStatus(uid: Long, callback: (Long) -> Unit) {
        val onStatus = CoupleFragmentGetUserInRoomStatusClosure(callback)
        profileViewModel?.getUserInRoomId(uid)?.observe(viewLifecycleOwner) {
            onStatus(it)
        }
    }

    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        val onUserInfo = CoupleFragmentGetUserInfoClosure(callback)
        profileViewModel?.getUidUserInfo(uid, true, null, GetProfileScene.UNDEFINED)?.observe(viewLifecycleOwner) {
            onUserInfo(it)
        }
    }

    /**
     * The listener view of isSelf, used by the binders and by the add-cell check.
     */
    override fun isUserSelf(): Boolean {
        return isSelf()
    }

    companion object {
        /**
         * Upper bound on friendPosition for showing the add cell.
         */
        const val MAX_FRIEND_NUM = 50

        /**
         * Held in the companion, so one value is shared by every instance in the process, and the
         * last applyProtectEnter call wins.
         */
        private var friendPreItemCount = 6

        fun getFriendPreItemCount() = friendPreItemCount

        fun setFriendPreItemCount(count: Int) {
            friendPreItemCount = count
        }

        fun applyProtectEnter(protectEnter: Boolean) {
            // Example: applyProtectEnter(true) makes getFriendPreItemCount() return 6;
            // applyProtectEnter(false) makes it return 4.
            setFriendPreItemCount(if (protectEnter) 6 else 4)
        }
    }
}
