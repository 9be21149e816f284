/*
 * Shows a combo overlay for the last gift after a successful send, and resends that gift each time
 * the overlay reports a combo tap. Send results and dialog visibility arrive as LiveData events. A
 * tap advances comboCreator and sends its current gift, and that send's result returns to the same
 * observer. Gift params are time-stamped in pendingGift so that closing the dialog can bring the
 * overlay back.
 */
package com.lanlatix.alrivio.couple.view

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import app.settings.Result2 as Resource
import common.createLazy
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.module.gift.view.OnSendGiftComboListener as SendGiftComboListener
import com.lanlatix.alrivio.gift.view.SendGiftComboView
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import combo.ComboCreator
import app.gift.SendGiftParam as ComboGift
import toast.ToastUtil

class SendGiftComboComp(lifecycleOwner: LifecycleOwner, private val comboView: SendGiftComboView) : ViewComponent(lifecycleOwner), SendGiftComboListener {

    /**
     * This is nullable, and every use goes through ?. so that without a view model nothing is
     * observed or sent.
     */
    private val giftViewModel: GiftViewModel2? by createLazy {
        GiftModule.getGiftViewModel(getViewModelOwner())
    }

    /**
     * This holds an elapsedRealtime stamp paired with the latest gift params. It is never cleared
     * here, so each dialog close checks it again against the 3000 ms window.
     */
    private var pendingGift: Pair<Long, ComboGift>? = null

    private val comboCreator by createLazy { ComboCreator() }

    override fun onCreate() {
        super.onCreate()
        initViews()
        bindComboListener()
        observeViewModels()
    }

    private fun initViews() {

    }

    private fun bindComboListener() {
        comboView.setOnSendGiftComboListener(this)
    }

    private fun observeViewModels() {
        giftViewModel?.apply {
            getDialogVisibleLive().observeEvent(lifecycleOwner) { show ->
                if (show) {
                    comboView.hide()
                } else {
                    // Show the last combo gift again for what is left of its 3s window.
                    pendingGift?.let {
                        // For example, params stamped at 10000 ms and a dialog closed at 11200 ms
                        // give an offset of 1200, so the overlay shows for 1800 ms. At 3000 ms or
                        // later it stays hidden.
                        val offset = SystemClock.elapsedRealtime() - it.first
                        if (offset < 3000L) {
                            showComboGift(it.second, 3000L - offset)
                        }
                    }
                }
            }
            getGiftParamLive().observeEvent(lifecycleOwner) {
                pendingGift = SystemClock.elapsedRealtime() to it
            }
            getSendGiftResultLive().observeEvent(lifecycleOwner) {
                when(it) {
                    is Resource.Success -> {
                        // Comparing with false means a null value (never set) skips the combo, the
                        // same as a visible dialog.
                        if (getDialogVisibleLive().value == false) {
                            if (it.data.gift?.canCombo() == true) {
                                showComboGift(it.data)
                            }
                        }
                    }
                    is Resource.Failure -> {
                        if (getDialogVisibleLive().value == false) {
                            ToastUtil.showError(it)
                            // Both errors hide the overlay, but only a currency shortage also
                            // opens recharge. Other failures only show a toast.
                            if (it.error is CurrencyNotSufficientError || it.error is GiftTodayCoinConsumeLimitedError) {
                                hideComboView()
                                if (it.error is CurrencyNotSufficientError) {
                                    showRechargeDialog()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showRechargeDialog() {
        activity ?: return
        WalletModule.goWalletRecharge()
    }

    private fun hideComboView() {
        comboView.hide()
    }

    private fun showComboGift(comboGift: ComboGift, duration: Long = 3000L) {
        // A combo that is already running keeps its state, so further successes during it only
        // refresh the overlay.
        if (!comboCreator.isRunning()) {
            comboCreator.start(comboGift)
        }
        // The overlay shows count times combo, so count 2 and combo 5 display 10.
        comboView.show(comboGift.count * comboGift.combo, duration)
    }

    override fun onCombo() {
        comboCreator.increase()
        val comboGift = comboCreator.currentGift() ?: return
        giftViewModel?.sendGift(comboGift)
    }

    override fun onComboHide() {
        // Once stopped, the next combo-capable success starts comboCreator again in showComboGift.
        comboCreator.stop()
    }
}
