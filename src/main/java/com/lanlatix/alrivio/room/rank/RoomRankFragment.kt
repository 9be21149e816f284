/*
 * Shows a room's ranking for one period (this week, last week, today or yesterday) and lets the
 * user toggle between a current period and the previous one. The period comes from the fragment
 * arguments in onCreate. initViews then applies it to the header and requests data through
 * RoomRankViewModel. Each result comes back tagged with its period, and the observer drops results
 * whose period is no longer current. Accepted results become one podium item for the first three
 * entries, followed by the remaining entries as plain rows.
 */
package com.lanlatix.alrivio.room.rank

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.module.medal.MedalModule
import medal.view.MedalItem
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.databinding.FragmentRoomRankBinding
import com.lanlatix.alrivio.room.rank.adapter.OtherRankViewBinder
import com.lanlatix.alrivio.room.rank.adapter.Top3RankViewBinder
import com.lanlatix.alrivio.room.rank.data.RoomRankType
import com.lanlatix.alrivio.room.rank.data.RoomRankType.LAST_WEEK
import com.lanlatix.alrivio.room.rank.data.RoomRankType.THIS_WEEK
import com.lanlatix.alrivio.room.rank.data.RoomRankType.TODAY
import com.lanlatix.alrivio.room.rank.data.RoomRankType.YESTERDAY
import com.lanlatix.alrivio.room.rank.viewmodel.RoomRankViewModel
import com.lanlatix.alrivio.room.R
import eh.MedalListLister
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lanlatix.alrivio.room.rank.data.RoomRankItem
import com.lanlatix.alrivio.room.rank.data.Top3RankItem
import ui.toast.showFailure as showError
import common.createLazy as lazyThreadSafety
import app.settings.Result2.Failure
import app.settings.Result2.Success

class RoomRankFragment : BaseFragment(R.layout.fragment_room_rank), MedalListLister {
    private val binding: FragmentRoomRankBinding by viewBinding(FragmentRoomRankBinding::bind)
    private val viewModel by viewModels<RoomRankViewModel>()
    private val adapter: MultiTypeListAdapter<Any> by lazyThreadSafety {
        MultiTypeListAdapter<Any>()
    }

    /**
     * The period currently shown; every switch method writes it before loading, so the observer's
     * period check accepts only the newest request.
     */
    private var roomRankType: RoomRankType = THIS_WEEK

    private val medalViewModel by lazyThreadSafety { MedalModule.obtainMedalViewModel(requireActivity()) }

    private fun refreshRank() {
        viewModel.loadRoomRankList(roomRankType)
    }

    /**
     * Toggles within a pair only: THIS_WEEK and LAST_WEEK swap, as do TODAY and YESTERDAY; any
     * other type leaves the screen unchanged.
     */
    private fun switchDate() {
        when (roomRankType) {
            THIS_WEEK -> switchToLastWeek()
            LAST_WEEK -> switchToThisWeek()
            TODAY -> switchToYesterday()
            YESTERDAY -> switchToToday()
            else -> {}
        }
    }

    private fun switchToLastWeek() {
        roomRankType = LAST_WEEK
        binding.dateText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_last_week)
        // The backward icon marks a previous period (last week, yesterday); the forward icon marks
        // a current period.
        binding.switchDateButton.setImageResource(R.drawable.room_rank_switch_date_backward_ic)
        refreshRank()
    }

    private fun switchToThisWeek() {
        roomRankType = THIS_WEEK
        binding.dateText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_this_week)
        binding.switchDateButton.setImageResource(R.drawable.room_rank_switch_date_forward_ic)
        refreshRank()
    }

    private fun switchToToday() {
        roomRankType = TODAY
        binding.dateText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_today)
        binding.switchDateButton.setImageResource(R.drawable.room_rank_switch_date_forward_ic)
        refreshRank()
    }

    private fun switchToYesterday() {
        roomRankType = YESTERDAY
        binding.dateText.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yesterday)
        binding.switchDateButton.setImageResource(R.drawable.room_rank_switch_date_backward_ic)
        refreshRank()
    }

    override fun getMedalList(
        workId: Int,
        medalIds: List<Long>,
        callback: (List<MedalItem>?) -> Unit
    ) {
        // When the fragment is not active, the callback gets null at once rather than being left
        // waiting.
        if (!isFragmentActive()) {
            callback.invoke(null)
            return
        }
        // Observing with the view lifecycle forwards every emission of the medal data until the
        // view is destroyed, not just the first.
        medalViewModel?.getProfileMedals(workId, medalIds)?.observe(viewLifecycleOwner) {
            callback.invoke(it)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setEnableRefresh(true)
        // Only pull-to-refresh is used; it reloads the current period.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshRank()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Binders are keyed by class, so every element submitted to the adapter must be a
        // Top3RankItem or a RoomRankItem.
        adapter.register(Top3RankItem::class.java, Top3RankViewBinder(this))
        adapter.register(RoomRankItem::class.java, OtherRankViewBinder(this))
        binding.recyclerView.adapter = adapter

        binding.switchDateButton.setOnClickListener { switchDate() }
        // Applies the period read in onCreate, which sets the header text and icon and triggers
        // the first load.
        when (roomRankType) {
            THIS_WEEK -> switchToThisWeek()
            LAST_WEEK -> switchToLastWeek()
            TODAY -> switchToToday()
            YESTERDAY -> switchToYesterday()
            else -> {}
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.rankListLiveData.observe(viewLifecycleOwner) {
            // Called before the period check, so the refresh spinner also stops when a stale
            // result is dropped.
            binding.refreshLayout.finishRefresh()
            val rankType = it.first
            // For example, if the user switches from THIS_WEEK to LAST_WEEK while this week's
            // request is still loading, that late THIS_WEEK result is ignored.
            if (rankType != roomRankType) {
                return@observe
            }
            val result = it.second
            if (result is Success) {
                val rankList = result.data
                val showList = mutableListOf<Any>()
                val top3Items = mutableListOf<RoomRankItem>()
                // Missing top slots are filled with default-user placeholders carrying 1, 2 or 3
                // as the third argument, so the podium always has three entries; an empty list
                // gives a podium of three placeholders and no rows.
                val topItem0 = rankList.getOrNull(0) ?: RoomRankItem(0, UserInfo.createDefault(0, ""), 1)
                val topItem1 = rankList.getOrNull(1) ?: RoomRankItem(0, UserInfo.createDefault(0, ""), 2)
                val topItem2 = rankList.getOrNull(2) ?: RoomRankItem(0, UserInfo.createDefault(0, ""), 3)
                // 从右到左布局的顺序为 2 1 3，其它的顺序为 3 1 2
                if (ScreenUtil.isRtl()) {
                    top3Items.add(topItem1)
                    top3Items.add(topItem0)
                    top3Items.add(topItem2)
                } else {
                    top3Items.add(topItem2)
                    top3Items.add(topItem0)
                    top3Items.add(topItem1)
                }
                showList.add(Top3RankItem(top3Items))
                // For example, five entries give a list of three elements: the podium plus entries
                // 3 and 4 as rows.
                if (rankList.size > 3) {
                    showList.addAll(rankList.subList(3, rankList.size))
                }
                adapter.submitList(showList)
            } else if (result is Failure) {
                // On failure only an error is shown; the list already displayed stays as it was.
                showError(result)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or a value that is not a RoomRankType falls back to THIS_WEEK.
        roomRankType = arguments?.getSerializable(KEY_ROOM_RANK_TYPE) as? RoomRankType ?: THIS_WEEK
    }

    companion object {
        private const val KEY_ROOM_RANK_TYPE = "key_room_rank_type"

        /**
         * Stores the period as a Serializable argument, which onCreate reads back.
         */
        fun newInstance(type: RoomRankType): RoomRankFragment {
            return RoomRankFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(KEY_ROOM_RANK_TYPE, type)
                arguments = bundle
            }
        }
    }
}
