/*
 * Hosts three history pages in a ViewPager2 linked to a tab layout. HistoryPageAdapter sends
 * positions 0 and 1 to the recharge and consumption fragments and every other position to the
 * income fragment, and its titles use the same mapping. The lazy binding is first inflated when
 * initViews sets the content view, and the pager is configured after that.
 */
package com.lanlatix.alrivio.wallet.orderhistory

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import walletbinding.ActivityOrderHistoryBinding
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentAdapter
import com.lanlatix.alrivio.wallet.R
import inject.StatusBarHelper
import viewutil.RecyclerViewUtil

class OrderHistoryActivity: BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityOrderHistoryBinding.inflate(layoutInflater) }

    inner class HistoryPageAdapter: BaseFragmentAdapter(this@OrderHistoryActivity) {

        /**
         * The count of 3 keeps the positions at 0, 1 and 2, so the else branches only ever receive
         * 2.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment = when(position){
            0-> RechargeHistoryFragment()
            1-> ConsumptionHistoryFragment()
            else-> IncomeHistoryFragment()
        }

        override fun getPageTitle(position: Int): String {
            return when(position){
                0-> ResourceUtils.getString(R.string.wallet_recharge)
                1-> ResourceUtils.getString(R.string.wallet_consumption)
                else-> ResourceUtils.getString(R.string.wallet_diamond)
            }
        }
    }

    lateinit var historyPageAdapter: HistoryPageAdapter

    override fun initViews() {
        super.initViews()
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        historyPageAdapter = HistoryPageAdapter()
        binding.viewPager.adapter = historyPageAdapter
        // The pager neither saves nor restores its view state when the activity is recreated.
        binding.viewPager.isSaveEnabled = false
        // ViewPager2 hosts its pages in an inner RecyclerView
        binding.viewPager.getChildAt(0).let {
            // The type check leaves setup skipped if the first child is not a RecyclerView.
            if (it is RecyclerView) {
                RecyclerViewUtil.setup(it)
            }
        }
        binding.tabLayout.attachPager(
            binding.viewPager,
            historyPageAdapter,
            0
        )
    }

}
