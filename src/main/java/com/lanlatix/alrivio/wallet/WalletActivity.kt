/*
 * Shows coin and diamond wallet pages in a tabbed ViewPager2 and, when opened or reopened with an
 * "orderId" extra, polls the view model for that pay order's status. startOrderStatusQuery resets
 * the shared orderId and retry count and sends the first query. Each non-success result posts
 * queryRunnable five seconds later, which runs queryThirdPayOrder until a success arrives or the
 * retry limit is hit. A success hides the loading view, reports a stat event and briefly shows a
 * status dialog. cancelQueryTask drops any pending retry on success, on a new order and on
 * destroy.
 */
package com.lanlatix.alrivio.wallet

import android.content.Intent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseFragmentAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.postUiDelayed
import com.lanlatix.frame.util.removeUiCallbacks
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.stat.manager.getServeReportManager
import com.lanlatix.alrivio.wallet.coin.CoinFragment
import com.lanlatix.alrivio.wallet.diamond.DiamondFragment
import com.lanlatix.alrivio.wallet.stat.PayStatEvent
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModelFactory
import databinding.WalletBinding
import dialog.LoadingDialog
import inject.StatusBarHelper
import kotlin.LazyThreadSafetyMode
import app.wallet2.PayerMaxOrderStatus as PayResult
import walletstat.PayChannelValues
import viewutil.RecyclerViewUtil
import app.settings.Result2 as Resource2

class WalletActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WalletBinding.inflate(layoutInflater)
    }

    private val walletViewModel: WalletViewModel by viewModels { WalletViewModelFactory() }
    private lateinit var walletPageAdapter: WalletPageAdapter
    /**
     * One shared instance is needed so that removeUiCallbacks can find and remove the exact
     * Runnable that postUiDelayed queued.
     */
    private val queryRunnable = Runnable { queryThirdPayOrder() }
    /**
     * Counts only follow-up queries, since the first query in startOrderStatusQuery does not
     * increment it.
     */
    private var queryRetryCount = 0
    /**
     * Read from the "orderId" intent extra. While it is null, no query or retry runs.
     */
    private var orderId: String? = null

    private fun cancelQueryTask() {
        removeUiCallbacks(queryRunnable)
    }

    private fun scheduleQueryRetry() {
        postUiDelayed(queryRunnable, 5000L)
    }

    private fun queryThirdPayOrder() {
        val id = orderId ?: return

        // Retries that run with counts 0 to 4 each send a query, and the sixth run sees 5 and
        // stops. So one order gets at most one first query plus five retries, about 25 s of
        // delays. Polling also stops once the activity is finishing.
        if (queryRetryCount >= 5 || ActivityUtils.isFinishingOrDestroyed(this)) {
            queryRetryCount = 0
            hideLoading()
            cancelQueryTask()
            return
        }

        queryRetryCount++
        walletViewModel.queryPayerMaxOrder(id).observe(this) { res ->
            if (res is Resource2.Success) {
                hideLoading()
                // 订单查询完成，取消任务
                cancelQueryTask()
                showPayResult(res.data)
            } else {
                scheduleQueryRetry()
            }
        }
    }

    private fun showPayResult(payResult: PayResult) {
        // The status is compared as a string: "0" is pending, "1" success, "2" failure, and any
        // other value shows the generic failure text.
        val status = payResult.status.toString()

        val channelType = payResult.paymentType

        val payStatEvent = PayStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnKey.setValue(PayStatEvent.Btn.RECHARGE)
            typeKey.setValue(PayChannelValues.ofType(channelType))
            amountKey.setValue(payResult.payAmount)
            currencyKey.setValue(payResult.payCurrency)

            // Pending and unknown statuses report a null result; only "1" and "2" map to a result.
            val result = when (status) {
                "1" -> CommonEventValue.Result.SUCCESS
                "2" -> CommonEventValue.Result.FAILED
                else -> null
            }
            resultKey.setValue(result)
        }
        payStatEvent.report()

        val message = when (status) {
            "0" -> {
                ResourceUtils.getString(R.string.wallet_buy_pending)
            }

            "1" -> {
                ResourceUtils.getString(R.string.wallet_buy_success)
            }

            "2" -> {
                val msg = payResult.errorMsg
                // A null or empty errorMsg falls back to the failure text without a reason.
                if (msg.isNullOrEmpty()) {
                    ResourceUtils.getString(R.string.wallet_buy_fail)
                } else {
                    ResourceUtils.getString(R.string.wallet_buy_fail_with_reason, msg)
                }
            }

            else -> {
                ResourceUtils.getString(R.string.wallet_buy_fail)
            }
        }

        val dialog = LoadingDialog.Builder(this).setType(0).setText(message).build()
        dialog.show()
        // The dialog is closed 2000 ms later through the root view's message queue.
        binding.root.postDelayed({ dialog?.dismiss() }, 2000)
    }

    override fun onNewIntentReceived(intent: Intent?) {
        super.onNewIntentReceived(intent)

        // The old orderId is removed first, so a new intent without one cannot restart polling for
        // the previous order.
        getIntent().removeExtra("orderId")
        intent?.extras?.let {
            getIntent().putExtras(it)
        }

        startOrderStatusQuery()
    }

    private fun startOrderStatusQuery() {
        // Reads the activity's intent, which onNewIntentReceived has already merged with the new
        // extras.
        orderId = intent.getStringExtra("orderId")
        queryRetryCount = 0
        // Drops a retry still pending from an earlier order before the new query starts.
        cancelQueryTask()

        val id = orderId ?: return
        showLoading()
        walletViewModel.queryPayerMaxOrder(id).observe(this) { res ->
            if (res is Resource2.Success) {
                hideLoading()
                // 订单查询完成，取消任务
                cancelQueryTask()

                // The wallet refresh is requested only when the first query succeeds, not when a
                // retry succeeds.
                walletViewModel.notifyRefresh()
                showPayResult(res.data)
            } else {
                scheduleQueryRetry()
            }
        }
    }

    override fun initView() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        walletPageAdapter = WalletPageAdapter()
        binding.viewPager.also {
            it.adapter = walletPageAdapter
            // With saving off, the pager does not restore its own state when the activity is
            // recreated.
            it.isSaveEnabled = false
            // ViewPager2 keeps its pages in an inner RecyclerView
            it.getChildAt(0)?.let { child ->
                if (child is RecyclerView) {
                    RecyclerViewUtil.setup(child)
                }
            }
        }.also { binding.tabLayout.attachPager(it, walletPageAdapter, 0) }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnOrderHistory.setOnClickListener {
            Router.build(this, "/order_history").start()
        }
    }

    override fun initData() {
        super.initData()
        startOrderStatusQuery()
        getServeReportManager.getNeedReportOrdersAndReport()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request results go on to WalletModule.
        WalletModule.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelQueryTask()
    }

    private inner class WalletPageAdapter : BaseFragmentAdapter(this@WalletActivity) {

        override fun getPageTitle(position: Int): String = when (position) {
            0 -> ResourceUtils.getString(R.string.wallet_coin)
            else -> ResourceUtils.getString(R.string.wallet_diamond)
        }

        /**
         * Position 0 is the coin page and every other position is the diamond page. getItemCount
         * limits the pager to positions 0 and 1.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> CoinFragment()
            else -> DiamondFragment()
        }

        override fun getItemCount(): Int {
            return 2
        }
    }
}
