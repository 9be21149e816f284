/*
 * Shows a monthly family ranking that the user can page through one month at a time. The fragment
 * holds a date in epoch milliseconds, formats it as a year-month string and passes it to a view
 * model shared with the parent fragment. The observed result fills a multi-type list with a
 * top-three header row followed by the remaining entries, or with a single empty row.
 * Pull-to-refresh, the initial load and the previous/next buttons all end in refreshRank. The
 * lateinit rank component is set in initComponents and is used on every successful result.
 */
package com.lanlatix.alrivio.family.home.rank

import android.os.Bundle
import java.util.Calendar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding as viewbind
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.FormatPattern
import com.lanlatix.frame.util.toString
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.family.detail.adapter.EmptyRankViewBinder
import com.lanlatix.alrivio.family.home.comp.MyFamilyRankComp
import com.lanlatix.alrivio.family.home.rank.adapter.MemberRankViewBinder
import com.lanlatix.alrivio.family.home.rank.adapter.Top3RankViewBinder
import com.lanlatix.alrivio.family.viewmodel.month.FamilyMonthViewModel
import app.settings.Result2 as Resource2
import common.LazyFactory
import databinding.FragmentFamilyMonthRankBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import factory.FamilyManageViewModelFactory
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import listener.FamilyClickListener
import family.FamilyEmptyListItem as EmptyRankItem
import family.FamilyRankInfo as RankMemberItem
import rankdata.Top3RankItem

class FamilyMonthRankFragment : BaseFragment(R.layout.fragment_family_month_rank),FamilyClickListener {

    companion object {
        /**
         * The arguments are an empty Bundle, and nothing is put into it.
         */
        fun create(): FamilyMonthRankFragment {
            return FamilyMonthRankFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private val binding by viewbind(FragmentFamilyMonthRankBinding::bind)

    /**
     * Scoped to the parent fragment through requireParentFragment, so this fragment must be hosted
     * inside a parent fragment. Any request for the same view model type from that parent gets
     * this same instance.
     */
    private val familyMonthViewModel: FamilyMonthViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    ) {
        FamilyManageViewModelFactory()
    }

    private val adapter: MultiTypeAdapter by LazyFactory.create { MultiTypeAdapter() }

    private lateinit var myFamilyRankComp: MyFamilyRankComp

    /**
     * Starts at the current time and only ever moves by whole calendar months, so the day and time
     * of day carry over between steps.
     */
    private var date = System.currentTimeMillis()

    override fun initComponents() {
        super.initComponents()
        myFamilyRankComp = MyFamilyRankComp(this, binding.myFamilyRank).apply {
            attach()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.rankSmartRefresh.setEnableRefresh(true)
        // Load-more is switched off, and the onLoadMore below does nothing.
        binding.rankSmartRefresh.setEnableLoadMore(false)
        binding.rankSmartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshRank()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) = Unit
        })
        binding.rankRecyclerView.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        // Each item class maps to its own binder, which is why the list is typed as Any and can
        // mix all three kinds.
        adapter.register(Top3RankItem::class.java, Top3RankViewBinder(this))
        adapter.register(RankMemberItem::class.java, MemberRankViewBinder(this))
        adapter.register(EmptyRankItem::class.java, EmptyRankViewBinder())
        binding.rankRecyclerView.adapter = adapter
        binding.preButton.setOnClickListener {
            // Steps back one calendar month, so consecutive taps neither skip nor repeat a month
            // when the YYYY_MM label is derived from the result.
            date = Calendar.getInstance().apply { timeInMillis = date; add(Calendar.MONTH, -1) }.timeInMillis
            showDate(date)
        }
        binding.nextButton.setOnClickListener {
            // Steps forward one month. showDate hides this button again once the current month is
            // reached.
            date = Calendar.getInstance().apply { timeInMillis = date; add(Calendar.MONTH, 1) }.timeInMillis
            showDate(date)
        }
    }

    /**
     * Replaces the whole list with one empty-state row.
     */
    private fun showEmptyView() {
        val dataList = mutableListOf<Any>()
        dataList.add(EmptyRankItem())
        adapter.setItems(dataList)
        adapter.notifyDataSetChanged()
    }

    override fun loadData() {
        super.loadData()
        // The first load shows the month held in date, which is the current month at start, and
        // issues the first rank request.
        showDate(date)
    }

    private fun refreshRank() {
        // finishRefresh runs on every emission, whether success or failure, so the pull indicator
        // stops however the request ends.
        familyMonthViewModel.getMonthRank(date.toString(FormatPattern.YYYY_MM)).observe(viewLifecycleOwner) { data ->
            binding.rankSmartRefresh.finishRefresh()
            when (data) {
                is Resource2.Success -> {
                    val rankData = data.data.rankList
                    if (rankData.isEmpty()) {
                        showEmptyView()
                    } else {
                        // The first three entries are shown together in the top-3 header
                        val dataList = arrayListOf<Any>()
                        // With 2 entries, the header takes both and no member rows follow. With 7
                        // entries, the header takes entries 0 to 2, and entries 3 to 6 become
                        // member rows, giving 5 list items.
                        if (rankData.size < 3) {
                            dataList.add(Top3RankItem(rankData.subList(0, rankData.size)))
                        } else {
                            dataList.add(Top3RankItem(rankData.subList(0, 3)))
                            dataList.addAll(rankData.subList(3, rankData.size))
                        }
                        adapter.setItems(dataList)
                        adapter.notifyDataSetChanged()
                    }
                    // Bound only on success. On failure the component keeps whatever it showed
                    // before.
                    myFamilyRankComp.bindRankInfo(data.data.myFamilyRank)
                }
                is Resource2.Failure -> {
                    showEmptyView()
                }
            }
        }
    }

    private fun showDate(time: Long) {
        // Shows the next button only while the shown month is before the current month.
        binding.nextButton.isVisible = monthIndex(time) < monthIndex(System.currentTimeMillis())
        binding.dateTextView.text = time.toString(FormatPattern.YYYY_MM)
        refreshRank()
    }

    /**
     * Counts months as year times 12 plus the zero-based month. December of year Y-1 gives Y*12-1
     * and January of Y gives Y*12, so adjacent months compare correctly across a year boundary.
     */
    private fun monthIndex(time: Long): Int {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
    }

    override fun onFamilyClick(familyId: Long) {
        super.onFamilyClick(familyId)
        activity?.let {
            // Runs only while the fragment is attached to an activity and passes the clicked id as
            // family_id.
            Router.build(it, "/family/home")
                .withLong("family_id", familyId)
                .start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and is separate from the rank request.
        familyMonthViewModel.fetchMonthConfig()
    }
}
