/*
 * Shows the coin consumption history as a pull-to-refresh list. The initial load and each refresh
 * make the same view model request. The results all come back through one LiveData observer. That
 * observer stops the refresh indicator and then fills the adapter with record items, or with a
 * single placeholder when the list is empty or the request failed.
 */
package com.lanlatix.alrivio.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import walletitem.ConsumptionItem
import walletitem.ErrorEmptyItem
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import walletbinding.FragmentConsumptionHistoryBinding
import decoration.SpaceItemDecoration2
import walletbinder.ConsumptionItemBinder
import walletbinder.ErrorEmptyItemBinder
import app.settings.Result2 as Resource
import common.fastLazy as lazyInit

class ConsumptionHistoryFragment : BaseFragment(R.layout.fragment_consumption_history) {

    private val binding by viewBinding(FragmentConsumptionHistoryBinding::bind)

    private val listAdapter by lazyInit { MultiTypeAdapter() }

    /**
     * The view model is scoped to this fragment and built by WalletViewModelFactory.
     */
    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    /**
     * Replaces the whole list with one placeholder, so a full data-set refresh is used.
     */
    private fun showListEmptyView() {
        listAdapter.setItems(listOf(ErrorEmptyItem(OrderHistoryListErrorEmptyType.ListEmpty)))
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        listAdapter.setItems(listOf(ErrorEmptyItem(OrderHistoryListErrorEmptyType.NetError)))
        listAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()

        // Both item classes the observer can post must be registered before any items are set.
        listAdapter.register(ConsumptionItem::class.java, ConsumptionItemBinder())
        listAdapter.register(ErrorEmptyItem::class.java, ErrorEmptyItemBinder())

        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration2(ScreenUtil.dp(8f), ScreenUtil.dp(40f)))
        }
        binding.refreshLayout.setEnableRefresh(true)
        // A refresh reissues the same request as loadData, and its result reaches the observer
        // below.
        binding.refreshLayout.setOnRefreshListener { walletViewModel.getCoinConsumeRecordList() }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getCoinConsumeRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to the view lifecycle so updates stop before the binding becomes invalid.
        walletViewModel.coinConsumeRecordLiveData.observe(viewLifecycleOwner) {
            // Called for every result, so the refresh spinner stops on errors too.
            binding.refreshLayout.finishRefresh()
            if (it is Resource.Success) {
                // Null and empty data both show the ListEmpty placeholder.
                if (it.data.isNullOrEmpty()) {
                    showListEmptyView()
                    return@observe
                }
                // Each record becomes one item in the same order, so three records give three
                // ConsumptionItems.
                val datasToBinding = mutableListOf<ConsumptionItem>()
                it.data.forEach {
                    datasToBinding.add(ConsumptionItem(it))
                }
                listAdapter.setItems(datasToBinding)
                listAdapter.notifyDataSetChanged()
            } else {
                // Any result that is not a Success is shown as a network error.
                showNetErrorView()
            }
        }
    }
}
