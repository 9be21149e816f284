/*
 * Shows a centered popup over a dimmed screen that lists rocket reward records, with
 * pull-to-refresh and paged loading. initViews wires the close button, registers
 * RocketRewardRecordBinder for list items and sends refresh and load-more gestures to refreshData
 * and loadMoreData, while loadData starts the first refresh. Each path observes a LiveData from
 * RocketViewModel tied to the view lifecycle and stops its spinner. Refresh then replaces the
 * shared dataList and load-more appends to it, and that same list is handed to the adapter.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.DialogRocketRecordBinding
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import app.settings.Result2 as Resource
import common.createLazy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import rocketbinder.RocketRewardRecordBinder
import app.rocket.RocketRewardRecord

class RocketRecordDialog : BaseDialogFragment(R.layout.dialog_rocket_record) {

    private val binding: DialogRocketRecordBinding by ViewBindingDelegates.viewBinding(this, DialogRocketRecordBinding::bind)

    private val listAdapter by createLazy { MultiTypeListAdapter<RocketRewardRecord>() }

    private val rocketViewModel by viewModels<RocketViewModel> { GameViewModelFactory() }

    /**
     * The one backing list shared by refresh and load-more; it is changed in place and submitted
     * after each result.
     */
    private var dataList: ArrayList<RocketRewardRecord> = arrayListOf()

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixes the popup at 310 by 354 dp, converted to pixels for the screen density.
        window.setLayout(ScreenUtil.dpToPx(310f), ScreenUtil.dpToPx(354f))
        // A transparent background lets the layout's own drawn shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        windowParams.dimAmount = 0.7f
        window.attributes = windowParams
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
        // Must run before any list is submitted so the adapter can render RocketRewardRecord
        // items.
        listAdapter.register(RocketRewardRecord::class.java, RocketRewardRecordBinder())
        binding.rvRecord.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    private fun loadMoreData() {
        rocketViewModel.loadMoreRocketRewardRecord().observe(viewLifecycleOwner) {
            // Runs before the result is checked, so the spinner stops on failure too.
            binding.refreshLayout.finishLoadMore()
            when (it) {
                is Resource.Success -> {
                    // Appends to what is shown, e.g. 20 rows plus a page of 7 gives 27 rows.
                    dataList.addAll(it.data)
                    listAdapter.submitList(dataList)
                    // a page shorter than 20 items means there is nothing more to load
                    if (it.data.size < 20) {
                        binding.refreshLayout.setNoMoreData(true)
                    }
                }
                is Resource.Failure -> {

                }
            }
        }
    }

    private fun refreshData() {
        rocketViewModel.refreshRocketRewardRecord().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            when (it) {
                is Resource.Success -> {
                    // Clearing first keeps a refresh from duplicating rows already shown.
                    dataList.clear()
                    dataList.addAll(it.data)
                    listAdapter.submitList(dataList)
                }
                is Resource.Failure -> {

                }
            }
        }
    }
}
