/*
 * Shows a family ranking for one day, moved a day at a time with the left and right arrows and
 * reloaded by pull-to-refresh. Each date change or refresh asks FamilyRankViewModel for that day's
 * ranking and observes the result. On success the list becomes one top-3 item plus a row for each
 * further entry, while empty data or a failure shows a single empty item. The viewer's own family
 * rank goes to MyFamilyRankComp, and tapping a family routes to its home page.
 */
package com.lanlatix.alrivio.family.home.rank

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.family.detail.adapter.EmptyRankViewBinder
import com.lanlatix.alrivio.family.home.comp.MyFamilyRankComp
import com.lanlatix.alrivio.family.home.rank.adapter.MemberRankViewBinder
import com.lanlatix.alrivio.family.home.rank.adapter.Top3RankViewBinder
import com.lanlatix.alrivio.family.viewmodel.rank.FamilyRankViewModel
import factory.FamilyManageViewModelFactory
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.settings.Result2 as Resource
import common.LazyFactory
import family.FamilyEmptyListItem as EmptyRankItem
import family.FamilyRankInfo as RankMemberItem
import rankdata.Top3RankItem
import databinding.FragmentFamilyDailyRankBinding
import listener.FamilyClickListener

class FamilyDailyRankFragment : BaseFragment(R.layout.fragment_family_daily_rank), FamilyClickListener {

    private val binding by viewBinding(FragmentFamilyDailyRankBinding::bind)

    private val familyRankViewModel by viewModels<FamilyRankViewModel> { FamilyManageViewModelFactory() }

    private lateinit var myFamilyRankComp: MyFamilyRankComp

    private val adapter by LazyFactory.create { MultiTypeAdapter() }

    /**
     * Starts at creation time; the arrows shift it in whole days, so the time of day is kept.
     */
    private var date = System.currentTimeMillis()

    companion object {
        fun newInstance(): FamilyDailyRankFragment {
            return FamilyDailyRankFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initComponents() {
        super.initComponents()
        myFamilyRankComp = MyFamilyRankComp(this, binding.myFamilyRank).apply { attach() }
    }

    override fun initViews() {
        super.initViews()
        binding.srlRefresh.setEnableRefresh(true)
        // Only pull-to-refresh is enabled, which is why onLoadMore does nothing.
        binding.srlRefresh.setEnableLoadMore(false)
        binding.srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshRank()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

        })

        binding.rvRank.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Top3 and member binders get this fragment as their click listener, so taps reach
        // onFamilyClick.
        adapter.register(Top3RankItem::class.java, Top3RankViewBinder(this))
        adapter.register(RankMemberItem::class.java, MemberRankViewBinder(this))
        adapter.register(EmptyRankItem::class.java, EmptyRankViewBinder())
        binding.rvRank.adapter = adapter

        binding.arrowLeft.setOnClickListener {
            // Subtracts 86,400,000 ms with no lower bound, so earlier days can always be reached.
            date -= DateUtils.DAY_IN_MILLIS
            showDate(date)
        }
        binding.arrowRight.setOnClickListener {
            date += DateUtils.DAY_IN_MILLIS
            showDate(date)
        }
    }

    override fun loadData() {
        super.loadData()
        // The first load runs through showDate, which sets the arrow, the label and the ranking
        // together.
        showDate(date)
    }

    private fun refreshRank() {
        familyRankViewModel.getFamilyDailyRank(DateFormatter.formatDate(date), null, null).observe(viewLifecycleOwner) {
            // Runs on every result, so the pull spinner stops on both success and failure.
            binding.srlRefresh.finishRefresh()
            when (it) {
                is Resource.Success -> {
                    val data = it.data.rankList
                    if (data.isEmpty()) {
                        showEmptyView()
                    } else {
                        // The first three entries are grouped into a single top-3 item
                        val rankList = mutableListOf<Any>()
                        // With 2 entries the top-3 item holds both and no rows follow; with 5 it
                        // holds entries 0 to 2 and entries 3 and 4 become rows.
                        if (data.size < 3) {
                            rankList.add(Top3RankItem(data.subList(0, data.size)))
                        } else {
                            rankList.add(Top3RankItem(data.subList(0, 3)))
                            rankList.addAll(data.subList(3, data.size))
                        }
                        // The list is swapped whole, so the full redraw keeps the view in step.
                        adapter.items = rankList
                        adapter.notifyDataSetChanged()
                    }
                    // Runs even when the list is empty, but not on failure.
                    myFamilyRankComp.bindRankInfo(it.data.myFamilyRank)
                }

                is Resource.Failure -> {
                    showEmptyView()
                }
            }
        }
    }

    private fun showDate(l: Long) {
        // The right arrow hides once one more day would pass now, so a date after today cannot be
        // reached by clicking forward.
        binding.arrowRight.visibility = if (l + DateUtils.DAY_IN_MILLIS > System.currentTimeMillis()) View.GONE else View.VISIBLE
        // Shows the same formatted date that refreshRank sends with the query.
        binding.tvDate.text = DateFormatter.formatDate(l)
        refreshRank()
    }

    private fun showEmptyView() {
        // A single empty item replaces any ranking left from the date shown before.
        adapter.items = mutableListOf<Any>().apply {
            add(EmptyRankItem())
        }
        adapter.notifyDataSetChanged()
    }

    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
        // Routing is skipped when the fragment has no activity.
        activity?.let {
            Router.build(it, "/family/home").withLong("family_id", familyId).start()
        }
    }
}
