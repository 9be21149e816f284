/*
 * Shows a three-column grid of recommended users after registration and lets the user follow the
 * checked ones before going to the main screen. Users come from the fragment arguments. If none
 * are passed, the follow view model fetches them by the user's gender, and the observer fills the
 * grid. Finish collects the checked uids and either goes home at once or shows loading and waits
 * for the batch-follow result, which always leads home. recommendItemList feeds the adapter and is
 * also the list read for selection on finish.
 */
package com.lanlatix.alrivio.account.register.recommend

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.databinding.FragmentRecommendFollowBinding
import com.lanlatix.alrivio.account.register.RegisterBackgrounds
import com.lanlatix.alrivio.account.stat.AccountFriendRecommendStatEvent
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource2
import common.createLazy as withLazy
import app.decor.GridSpacingItemDecoration

class RecommendFollowFragment : BaseFragment(R.layout.fragment_recommend_follow) {

    private val binding: FragmentRecommendFollowBinding by viewBinding(FragmentRecommendFollowBinding::bind)

    private val listAdapter by withLazy {
        MultiTypeListAdapter(RecommendItemDiffCallback())
    }

    /**
     * FollowModule can return null, so every call goes through a safe call.
     */
    private val followViewModel by lazy {
        FollowModule.getFollowViewModel(this)
    }

    /**
     * These are the items on screen; their checked flags are read on finish, so this is replaced
     * together with each submitList.
     */
    private var recommendItemList: List<RecommendItem> = listOf()
    private var recommendUserInfoList: ArrayList<UserInfo> = arrayListOf()
    /**
     * Assigned in initViews only when an activity is attached, then set on the RecyclerView.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * For example, arguments holding 5 users produce 5 items submitted at once. An empty list
     * triggers a fetch instead, and the result arrives through the observer in observeViewModel.
     */
    private fun updateRecommendListIfNeed() {
        if (recommendUserInfoList.isEmpty()) {
            // Falls back to the male gender value when the profile or its gender is null.
            followViewModel?.fetchRecommendUsers(ProfileManager.getMyUserInfo()?.gender ?: Gender.MALE.gender)
            return
        }
        val list = arrayListOf<RecommendItem>()
        recommendUserInfoList.forEach {
            list.add(RecommendItem(user = it))
        }
        recommendItemList = list
        listAdapter.submitList(list)
    }

    override fun initViews() {
        super.initViews()
        binding.rootBg.background = RegisterBackgrounds.rootBackground()
        binding.contentBg.background = RegisterBackgrounds.contentBackground()

        binding.btnClose.setOnClickListener {
            AccountFriendRecommendStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.setValue(AccountFriendRecommendStatEvent.Btn.CLOSE)
            }.report()

            goHome()
        }

        listAdapter.register(RecommendItem::class.java, RecommendItemBinder())
        activity?.let { act ->
            gridLayoutManager = GridLayoutManager(act, 3, RecyclerView.VERTICAL, false)
        }

        with(binding.rvRecommend) {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            // The span count of 3 must match the grid layout manager's columns.
            addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    ScreenUtil.dp2px(32f),
                    ScreenUtil.dp2px(16f),
                    true
                )
            )
        }

        binding.btnFinish.setOnClickListener {
            AccountFriendRecommendStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnParam.setValue(AccountFriendRecommendStatEvent.Btn.FINISH)
            }.report()

            // Collecting into a set means a uid that appears twice is followed once.
            val selectedUidSet = mutableSetOf<Long>().apply {
                recommendItemList.forEach {
                    if (it.checked) {
                        add(it.user.uid)
                    }
                }
            }
            // When nothing is checked there is no request to wait for, so it goes home directly.
            if (selectedUidSet.isEmpty()) {
                goHome()
            } else {
                showLoading()
                followViewModel?.batchFollow(selectedUidSet, FollowOpFrom.RECOMMEND_FOLLOW, FromScene.RECOMMEND_FOLLOW)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Only Success replaces the items; other states keep the current list.
        followViewModel?.getRecommendUserList()?.observe(viewLifecycleOwner) { data ->
            if (data is Resource2.Success) {
                val list = arrayListOf<RecommendItem>()
                data.data.forEach {
                    list.add(RecommendItem(user = it))
                }
                recommendItemList = list
                listAdapter.submitList(list)
            }
        }

        // Every result, success or failure, dismisses loading and goes home.
        followViewModel?.getBatchFollowResult()?.observe(viewLifecycleOwner) { result ->
            dismissLoading()
            // 不处理，直接进入Home界面
            goHome()
        }

    }

    /**
     * Reports the page show on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        AccountFriendRecommendStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam.setValue(AccountFriendRecommendStatEvent.Page.FRIEND_RECOMMEND)
        }.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key give an empty list, which triggers the fetch.
        recommendUserInfoList = arguments?.getParcelableArrayList("key_recommend_user_info_list") ?: arrayListOf()
        updateRecommendListIfNeed()
    }

    /**
     * Starts /main in a cleared new task and forwards this fragment's arguments, or an empty
     * bundle, as extras; it does nothing when no activity is attached.
     */
    private fun goHome() {
        activity?.let { act ->
            Router.build(act, "/main").flags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ).apply { intent.putExtras(arguments ?: Bundle()) }.start()
        }
    }

}
