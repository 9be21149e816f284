/*
 * Drives a combo control that lets the user keep resending a gift after a successful send. A
 * successful, combo-capable send made while showState is false shows the control for 3 seconds.
 * Each tap builds a request through ComboCreator and sends it through the gift view model, and
 * hiding the control resets the creator. When showState turns true the control hides; when it
 * turns false within 3 seconds of the last comboSendGift event, the control returns for the
 * remaining time.
 */
package com.lanlatix.alrivio.couple.comp

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.view.ComboListener
import com.lanlatix.alrivio.gift.view.SendGiftComboView
import com.lanlatix.alrivio.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.module.wallet.WalletModule
import combo.ComboCreator
import errors.ResultErrorHandler
import app.gift.SendGiftNotify
import app.settings.Result2 as Outcome

class SendGiftComboComp(lifecycleOwner: LifecycleOwner, private val comboView: SendGiftComboView) :
    ViewComponent(lifecycleOwner), ComboListener {

    /**
     * Holds the elapsedRealtime stamp and notify of the latest comboSendGift event, used to bring
     * the control back once showState returns to false.
     */
    private var lastCombo: Pair<Long, SendGiftNotify>? = null
    private val giftViewModel by lazy { GiftModule.getGiftViewModel(viewModelStoreOwner) }
    private val comboCreator by lazy { ComboCreator() }

    override fun onCreate() {
        super.onCreate()
        onSetup()
        bindComboListener()
        observeViewModels()
    }

    private fun onSetup() {

    }

    private fun bindComboListener() {

        // Registers this component so the view calls onCombo on each tap and onComboHide when the
        // control hides.
        comboView.setOnSendGiftComboListener(this)

    }

    private fun observeViewModels() {
        giftViewModel?.apply {
            showState.observeEvent(viewLifecycleOwner) { isShow ->
                if (isShow) {
                    clearComboView()
                } else {
                    if (lastCombo != null) {
                        // 距上次连击不超过3s 继续播放剩余时间
                        val now = SystemClock.elapsedRealtime()
                        // For example, a combo stamped 1200 ms ago brings the control back with
                        // 1800 ms left; at 3000 ms or more nothing is shown.
                        val elapsed = now - lastCombo!!.first
                        if (elapsed < 3 * 1000) {
                            playCombo(lastCombo!!.second, 3 * 1000 - elapsed)
                        }
                    }
                }
            }

            comboSendGift.observeEvent(viewLifecycleOwner) {
                lastCombo = Pair(SystemClock.elapsedRealtime(), it)
            }

            sendGiftResult.observeEvent(viewLifecycleOwner) {
                if (it is Outcome.Success) {
                    // A null showState value is not false, so in that case neither success nor
                    // failure is acted on.
                    if (showState.value == false) {
                        val sendGift = it.data
                        sendGift.giftInfo?.let { gift ->
                            if (gift.canCombo()) {
                                playCombo(sendGift)
                            }
                        }
                    }
                } else if (it is Outcome.Failure) {
                    if (showState.value == false) {
                        ResultErrorHandler.handle(it)
                        // Only these two error types hide the control, and only the currency error
                        // also opens the recharge dialog; other failures just go through
                        // ResultErrorHandler.
                        when (it.error) {
                            is CurrencyNotSufficientError, is GiftTodayCoinConsumeLimitedError -> {
                                clearComboView()
                                if (it.error is CurrencyNotSufficientError) {
                                    showWalletDialog()
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    private fun showWalletDialog() {
        val activity: FragmentActivity = activity ?: return
        WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
    }

    private fun playCombo(gift: SendGiftNotify, delay: Long = 3 * 1000L) {
        // The creator is started only while not already started, so later calls before onComboHide
        // resets it do not restart it with the newer gift. The count shown is giftCount times
        // receiverCount; for example, 5 gifts to 2 receivers shows 10.
        if (!comboCreator.hasStarted()) {
            comboCreator.start(gift)
        }
        comboView.showCombo(gift.giftCount * gift.receiverCount, delay)
    }

    override fun onCombo() {
        comboCreator.increase()
        // The count is increased before the build, and a null combo sends nothing.
        val combo = comboCreator.buildCombo() ?: return
        giftViewModel?.sendGift(combo)
    }

    override fun onComboHide() {
        comboCreator.reset()
    }

    private fun clearComboView() {
        comboView.hideCombo()
    }
}
