/*
 * Drives the gift combo countdown from the gift view model's streams and the combo view's
 * callbacks. A successful send made while sending is disabled starts a GiftSendSession if none
 * holds a request id, then shows the combo view. Each combo tap advances that session and pushes
 * its prepared param to setGiftPanelStatus, and hiding the combo resets the session. Panel status
 * updates are stamped with elapsedRealtime so the countdown can resume when sending turns disabled
 * again. onCreate must run to bind the listener and the observers.
 */
package com.lanlatix.alrivio.module.couple.view

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import app.gift.SendGiftParam
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.view.OnSendGiftComboListener
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.module.gift.data.GiftTodayCoinConsumeLimitedError
import app.settings.Result2 as Result
import common.createLazy
import giftsend.GiftSendSession
import toast.ToastUtil

class SendGiftComboComp(
    lifecycleOwner: LifecycleOwner,
    private val comboView: SendGiftComboView
) : ViewComponent(lifecycleOwner), OnSendGiftComboListener {

    private val giftViewModel by createLazy {
        GiftModule.getGiftViewModel(getViewModelStoreOwner())
    }

    private val comboCreator by createLazy {
        GiftSendSession()
    }

    /**
     * Time of the last panel-status update and its param; it is only read to resume a countdown
     * that still has under 3000 ms left.
     */
    private var lastComboPair: Pair<Long, SendGiftParam>? = null

    private fun resetCombo() {
        comboView.hideCombo()
    }

    private fun bindComboView() {
        comboView.setOnSendGiftComboListener(this)
    }

    private fun initState() {
    }

    private fun observeViewModels() {
        giftViewModel?.let { vm ->
            vm.observeSendEnabled().observeTracked(getLifecycleOwner()) { enabled ->
                if (enabled) {
                    resetCombo()
                } else {
                    lastComboPair?.let {
                        // Example: an update stamped 1200 ms ago resumes the combo with 1800 ms
                        // left, and at 3000 ms or more nothing is shown.
                        val elapsedTime = SystemClock.elapsedRealtime() - it.first
                        if (elapsedTime < 3000L) {
                            showCombo(it.second, 3000L - elapsedTime)
                        }
                    }
                }
            }
            vm.observeGiftPanelStatus().observeTracked(getLifecycleOwner()) {
                lastComboPair = SystemClock.elapsedRealtime() to it
            }
            vm.observeSendResult().observeTracked(getLifecycleOwner()) { result ->
                if (result is Result.Success) {
                    val currentResult = result.data
                    // 禁用状态才执行连击更新或创建
                    if (vm.observeSendEnabled().value == false) {
                        // Only gifts whose canCombo() is true open or refresh the combo.
                        currentResult.gift?.let {
                            if (it.canCombo()) showCombo(currentResult)
                        }
                    }
                } else if (result is Result.Failure && vm.observeSendEnabled().value == false) {
                    ToastUtil.show(result)
                    // 余额不足或者每日消耗金币已达上限，关闭连击选框；余额不足时弹出余额不足提示框
                    if (result.error is CurrencyNotSufficientError || result.error is GiftTodayCoinConsumeLimitedError) {
                        resetCombo()
                        if (result.error is CurrencyNotSufficientError) {
                            openWalletRecharge()
                        }
                    }
                }
            }
        }
    }

    fun openWalletRecharge() {
        val activity = getActivity() ?: return
        val fragmentManager = activity.supportFragmentManager
        WalletModule.openWallet(fragmentManager)
    }

    fun showCombo(
        param: SendGiftParam,
        delay: Long = 3_000L// 连击倒计时
    ) {
        // Keeps one session per combo run, reused until onComboHide resets it.
        if (!comboCreator.hasRequestId()) {
            comboCreator.start(param)
        }
        // The shown total is combo times count; for example, combo 3 with count 2 shows 6.
        comboView.showCombo(param.combo * param.count, delay)
    }

    override fun onCombo() {
        comboCreator.nextCount()
        // A null param from the session means nothing is sent for this tap.
        val param = comboCreator.prepareParam() ?: return
        giftViewModel?.setGiftPanelStatus(param)
    }

    override fun onComboHide() {
        comboCreator.reset()
    }

    override fun onCreate() {
        super.onCreate()
        initState()
        bindComboView()
        observeViewModels()
    }
}
