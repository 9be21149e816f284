/*
 * Shows one family's detail page as a vertical list with three rows: the family info, the season
 * stars and a pager of room, contribution and activity tabs. loadData first fills itemList with
 * placeholder rows. The info and stars requests then replace rows 0 and 1 in place, so each row
 * keeps a fixed position in the list the adapter shows. Info results and join results decide
 * whether the join bar is shown and how its button looks. The fragment also acts as the listener
 * the row binders call back into.
 */
package com.lanlatix.alrivio.family.detail

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.constant.FamilyJoinNeedReviewError
import com.lanlatix.alrivio.family.data.FamilyAttr
import com.lanlatix.alrivio.family.data.FamilyMedal
import com.lanlatix.alrivio.family.databinding.FragmentFamilyDetailBinding
import com.lanlatix.alrivio.family.detail.adapter.FamilyInfoViewBinder
import com.lanlatix.alrivio.family.detail.adapter.FamilySeasonStarsViewBinder
import com.lanlatix.alrivio.family.detail.adapter.FamilyViewPagerViewBinder
import com.lanlatix.alrivio.family.detail.dialog.FamilyMedalDialog
import com.lanlatix.alrivio.family.detail.fragment.FamilyActivityFragment
import com.lanlatix.alrivio.family.detail.fragment.FamilyContributionFragment
import com.lanlatix.alrivio.family.detail.fragment.FamilyRoomFragment
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import family.FamilyInfo
import family.FamilyStars as FamilySeasonStars
import family.FamilyViewPagerTabs as FamilyTabsItem
import factory.FamilyManageViewModelFactory
import listener.FamilyClickListener
import app.settings.Result2 as Resource
import common.fastLazy as noRecycleLazy
import inject.StatusBarHelper
import pager.FamilyContributionTab
import toast.ToastUtil
import wf.FamilySeasonStarsListener

/**
 * Implements the listener interfaces itself so the row binders and the nested scroll layout can
 * call back into this fragment.
 */
class FamilyDetailFragment : BaseFragment(R.layout.fragment_family_detail), FamilyClickListener, FamilySeasonStarsListener,
    RVNestedScrollingLayout.DivideListener {

    private val binding by viewBinding(FragmentFamilyDetailBinding::bind)

    private val familyInfoViewModel: FamilyInfoViewModel by viewModels { FamilyManageViewModelFactory() }
    private val familyManageViewModel: FamilyManageViewModel by viewModels { FamilyManageViewModelFactory() }
    private val familySeasonViewModel: FamilySeasonViewModel by viewModels(factoryProducer = FamilyDetailFragmentFamilySeasonViewModelClosure2)
    private val profileViewModel by noRecycleLazy { ProfileManager.obtainProfileViewModel(this) }
    private val adapter: MultiTypeAdapter by noRecycleLazy { MultiTypeAdapter() }

    /**
     * Read when loadData and the request methods run, and again when a tab lambda builds its
     * fragment; nothing shown here assigns it, so it stays 0 unless it is set elsewhere.
     */
    var familyId: Long = 0

    companion object {
        /**
         * Only puts the id into the arguments under "family_id"; this method does not assign the
         * familyId field.
         */
        fun newInstance(familyId: Long): FamilyDetailFragment {
            val fragment = FamilyDetailFragment()
            val bundle = Bundle().apply {
                putLong("family_id", familyId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Row order is fixed: index 0 holds the info, 1 the season stars and 2 the tabs; the observers
     * below replace rows by these indexes.
     */
    private val itemList = ArrayList<Any>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        val layoutParamsTemp = binding.nestedScrollLayout.layoutParams as ConstraintLayout.LayoutParams
        // Adds the status bar height to the margin that the layout already sets, so the scrolling
        // content starts below the status bar.
        layoutParamsTemp.topMargin += StatusBarHelper.getStatusBarHeight(requireContext())
        binding.nestedScrollLayout.setRecyclerView(binding.rvContentContainerFamily)
        // Rows are matched to binders by item class, so every object put into itemList must be one
        // of these three registered types.
        adapter.register(FamilyInfo::class.java, FamilyInfoViewBinder(this))
        adapter.register(FamilySeasonStars::class.java, FamilySeasonStarsViewBinder(this))
        adapter.register(FamilyTabsItem::class.java, FamilyViewPagerViewBinder(this, this))
        binding.rvContentContainerFamily.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvContentContainerFamily.adapter = adapter
        binding.btnFamilyJoin.setOnClickListener {
            joinFamily()
        }
    }

    override fun loadData() {
        super.loadData()
        // Placeholder rows let the page draw straight away; the network results overwrite them
        // later.
        itemList.add(FamilyInfo.createEmpty())
        itemList.add(FamilySeasonStars.getDefault())
        val list = ArrayList<FamilyContributionTab>()
        // Each tab holds a lambda, so its fragment is created only when the pager asks for it,
        // using the familyId current at that moment.
        list.add(FamilyContributionTab(R.string.family_room) { FamilyRoomFragment.newInstance(familyId) })
        list.add(FamilyContributionTab(R.string.family_contribution) { FamilyContributionFragment.newInstance(familyId) })
        list.add(FamilyContributionTab(R.string.family_activity) { FamilyActivityFragment.newInstance(familyId) })
        itemList.add(FamilyTabsItem(list))
        adapter.items = itemList
        // A full refresh is needed because the adapter's whole item list has just been set.
        adapter.notifyDataSetChanged()
        getFamilyInfo()
        getSeasonStars()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        familyInfoViewModel.getFamilyInfoLiveData().observe(this) {
            showJoinButton(it == null)
            // Null info shows the join bar. Non-null info hides it, but row 0 is replaced only
            // when the ids match; for example, info for family 5 arriving while family 7 is shown
            // just hides the bar. The isNotEmpty check keeps removeAt(0) from throwing on an empty
            // list.
            if (it != null && familyId == it.familyId && itemList.isNotEmpty()) {
                itemList.removeAt(0)
                itemList.add(0, it)
                adapter.notifyItemChanged(0)
            }
        }
    }

    private fun getFamilyInfo() {
        // Asks for every attribute listed in FamilyAttr.
        val fam1Info = familyInfoViewModel.getFamilyInfo(familyId, FamilyAttr.values().map { it.attr })
        fam1Info.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    val info2 = it.data
                    // Removing and then inserting at 0 keeps the list at three rows, and
                    // notifyItemChanged rebinds only that row instead of the whole list.
                    itemList.removeAt(0)
                    itemList.add(0, info2)
                    adapter.notifyItemChanged(0)
                    showJoinButton(!info2.isJoined)
                    showJoinButtonStatus(info2)
                }

                is Resource.Failure -> {
                    ToastUtil.showError(it)
                }

                else -> {}
            }
        }
    }

    private fun getSeasonStars() {
        val seasonStars = familySeasonViewModel.getSeasonStars(familyId)
        seasonStars.observe(viewLifecycleOwner) { stars ->
            when (stars) {
                is Resource.Success -> {
                    // An empty result leaves the default stars row from loadData in place.
                    if (stars.data.isNotEmpty()) {
                        itemList.removeAt(1)
                        itemList.add(1, FamilySeasonStars(stars.data))
                        adapter.notifyItemChanged(1)
                    }
                }

                is Resource.Failure -> {
                }

                else -> {}
            }
        }
    }

    private fun joinFamily() {
        // 申请加入家族
        familyManageViewModel.joinFamily(familyId).observe(this) {
            when (it) {
                is Resource.Success -> {
                    ToastUtil.showSuccess(R.string.family_join_success)
                    showJoinButton(false)
                }

                is Resource.Failure -> {
                    ToastUtil.showError(it)
                    val error = it.error
                    // A join that needs review is reported as a failure, but the bar is still
                    // hidden because the application has been sent.
                    if (error is FamilyJoinNeedReviewError) {
                        showJoinButton(false)
                    }
                }

                else -> {}
            }
        }
    }

    // 不是家族成员情况下展示加入按钮
    private fun showJoinButton(isShow: Boolean) {
        // GONE also removes the bar from layout, so it takes up no space.
        binding.clFamilyJoin.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun showJoinButtonStatus(info: FamilyInfo) {
        // A positive levelLimit switches the button to the text that shows the required level.
        if (info.levelLimit > 0) {
            binding.btnFamilyJoin.text = ResourceUtils.getString(R.string.family_level_limit_can_join, info.levelLimit)
            val userInfo = ProfileManager.getMyUserInfo()
            // Only a level strictly above the limit gets the normal background; with limit 10,
            // level 10 gets the restricted style and level 11 the normal one. Missing user info
            // counts as level 0.
            if ((userInfo?.level ?: 0) > info.levelLimit) {
                binding.btnFamilyJoin.setBackgroundResource(R.drawable.family_join_button_bg)
            } else {
                binding.btnFamilyJoin.setBackgroundResource(R.drawable.family_level_limit_join_button_bg)
            }
        } else {
            binding.btnFamilyJoin.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_join)
            binding.btnFamilyJoin.setBackgroundResource(R.drawable.family_join_button_bg)
        }
    }

    override fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        // If profileViewModel is null, no request is made and the callback is never called.
        profileViewModel?.getUidUserInfo(uid, true, null, GetProfileScene.UNDEFINED)?.observe(viewLifecycleOwner, FamilyDetailFragmentGetUserInfoClosure(callback))
    }

    override fun onFamilyMedalClick(item: FamilyMedal) {
        super.onFamilyMedalClick(item)
        val fragmentManager = childFragmentManager
        val bundle = Bundle().apply {
            putParcelable("family_medal", item)
        }
        // The dialog is created through its no-argument constructor and receives the medal as a
        // Parcelable. Showing it on childFragmentManager ties it to this fragment.
        val dialog = FamilyMedalDialog::class.java.newInstance().apply {
            arguments = bundle
        }
        dialog.show(fragmentManager)
    }

    override fun setDivideView(view: View) {
        // Hands the view from the pager row to the nested scroll layout, which uses it as the
        // divide view for its scrolling.
        binding.nestedScrollLayout.setDivideView(view)
    }
}
