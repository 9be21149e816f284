/*
 * Shows the user's recharge orders in a list that loads more as the user scrolls. WalletViewModel
 * is asked for records on the first load and again on each load-more gesture. Every emission of
 * rechargeRecordLiveData stops the load-more spinner. It then replaces the whole adapter list,
 * either with one row per record or with a single empty-list or network-error row.
 */
package com.lanlatix.alrivio.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import walletitem.ErrorEmptyItem
import walletitem.RechargeOrderItem
import walletbinding.FragmentRechargeHistoryBinding
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import decoration.SpaceItemDecoration2
import walletbinder.ErrorEmptyItemBinder
import walletbinder.RechargeOrderItemViewBinder
import app.settings.Result2 as Resource2
import common.fastLazy as lazyValue

class RechargeHistoryFragment : BaseFragment(R.layout.fragment_recharge_history) {

    private val binding: FragmentRechargeHistoryBinding by ViewBindingDelegates.viewBinding(this, FragmentRechargeHistoryBinding::bind)

    /**
     * One adapter holds both order rows and placeholder rows, so each item type is registered with
     * its binder in initViews.
     */
    private val listAdapter by lazyValue { MultiTypeAdapter() }

    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }

    override fun initViews() {
        super.initViews()
        listAdapter.apply {
            register(RechargeOrderItem::class.java, RechargeOrderItemViewBinder())
            register(ErrorEmptyItem::class.java, ErrorEmptyItemBinder())
        }

        with(binding.recyclerView) {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp2px(8f), ScreenUtil.dp2px(40f)))
        }
        // Pull-to-refresh is off, so only the load-more footer triggers another fetch.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // 加载下一页
            walletViewModel.getRechargeRecordList()
        }
    }

    override fun loadData() {
        super.loadData()

        walletViewModel.getRechargeRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        walletViewModel.rechargeRecordLiveData.observe(viewLifecycleOwner) {
            // The footer is finished first so it stops on every result, successful or not.
            binding.refreshLayout.finishLoadMore()
            // Any result that is not Success shows the network-error row.
            if (it is Resource2.Success) {
                val list = it.data
                if (list.isNullOrEmpty()) showListEmptyView() else {
                    // Items are replaced, not appended: if an emission carries 10 records, the
                    // list shows exactly those 10 rows.
                    listAdapter.items = list.map { data -> RechargeOrderItem(data) }
                    listAdapter.notifyDataSetChanged()
                }
            } else {
                // 错误页面
                showNetErrorView()
            }
        }
    }

    private fun showListEmptyView() {
        // A single placeholder row replaces any order rows shown before.
        listAdapter.items = listOf(ErrorEmptyItem(OrderHistoryListErrorEmptyType.ListEmpty))
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        // On failure, previously shown orders are cleared and only the error row remains.
        listAdapter.items = listOf(ErrorEmptyItem(OrderHistoryListErrorEmptyType.NetError))
        listAdapter.notifyDataSetChanged()
    }
}
