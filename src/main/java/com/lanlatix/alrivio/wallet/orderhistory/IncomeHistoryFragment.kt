/*
 * Shows the diamond income records as a list, loading them once in loadData and again on every
 * pull-to-refresh through getDiamondRecordList. Results come back through diamondRecordLiveData,
 * which observeViewModel watches for the lifetime of the view. A Success with records turns each
 * record triple into an IncomeItem. A Success with no records, and every other result, replaces
 * the list with a single ErrorEmptyItem instead.
 */
package com.lanlatix.alrivio.wallet.orderhistory

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import walletitem.ErrorEmptyItem
import walletitem.IncomeItem
import walletbinding.FragmentIncomeHistoryBinding
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import decoration.SpaceItemDecoration2 as SpaceItemDecoration
import walletbinder.ErrorEmptyItemBinder
import walletbinder.IncomeItemBinder
import app.settings.Result2 as Resource
import common.fastLazy

class IncomeHistoryFragment: BaseFragment(R.layout.fragment_income_history) {

    private val binding by viewBinding(FragmentIncomeHistoryBinding::bind)

    private val listAdapter by fastLazy { MultiTypeAdapter() }

    private val walletViewModel by viewModels<WalletViewModel> { WalletViewModelFactory() }

    override fun initViews() {
        super.initViews()
        // Each item class placed in items needs a binder registered here, and IncomeItem and
        // ErrorEmptyItem are the only two classes the observer ever sets.
        listAdapter.register(IncomeItem::class.java, IncomeItemBinder())
        listAdapter.register(ErrorEmptyItem::class.java, ErrorEmptyItemBinder())
        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            // Both spacing values are given in dp and converted to pixels before they reach the
            // decoration.
            addItemDecoration(SpaceItemDecoration(ScreenUtil.dp2px(8f), ScreenUtil.dp2px(40f)))
        }
        binding.refreshLayout.setEnableRefresh(true)
        // Pull to refresh reloads the diamond records
        binding.refreshLayout.setOnRefreshListener {
            walletViewModel.getDiamondRecordList()
        }
    }

    override fun loadData() {
        super.loadData()
        walletViewModel.getDiamondRecordList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        walletViewModel.diamondRecordLiveData.observe(viewLifecycleOwner) {
            // This runs on every emission, success or not, so the refresh indicator stops even
            // when the result is empty or an error.
            binding.refreshLayout.finishRefresh()
            if (
                it is Resource.Success
            ) {
                val records = it.data
                // Null and empty data are both treated as an empty list, and return@observe skips
                // the mapping below.
                if (records.isNullOrEmpty()) {
                    showListEmptyView()
                    return@observe
                }
                // The whole list is replaced each time, which is why the full notifyDataSetChanged
                // follows.
                listAdapter.items = records.map { row->
                    IncomeItem(row.first, row.second, row.third)
                }
                listAdapter.notifyDataSetChanged()
            } else {
                // Any result that is not Success shows the NetError placeholder, whatever the
                // cause.
                showNetErrorView()
            }

        }
    }

    /**
     * The list is replaced by one placeholder item, so records shown earlier disappear.
     */
    private fun showListEmptyView() {
        listAdapter.items = listOf(ErrorEmptyItem(OrderHistoryListErrorEmptyType.ListEmpty))
        listAdapter.notifyDataSetChanged()
    }

    private fun showNetErrorView() {
        listAdapter.items = listOf(ErrorEmptyItem(OrderHistoryListErrorEmptyType.NetError))
        listAdapter.notifyDataSetChanged()
    }

}
