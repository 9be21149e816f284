/*
 * Drives the in-room gift combo button from the gift view model's events. It observes three
 * streams: dialog visibility, the last sent gift parameters and send results. A successful
 * comboable send while the dialog is closed starts the combo creator and shows the view. Each tap
 * on the view increments the creator and sends its current gift again through the view model. Gift
 * parameters are stamped with elapsed time, so closing the dialog can resume a combo within 3
 * seconds.
 */
package com.lanlatix.alrivio.room.gift.view

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.module.gift.view.OnSendGiftComboListener as SendGiftComboListener
import com.lanlatix.alrivio.gift.view.SendGiftComboView
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel2
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import combo.ComboCreator
import common.LazyFactory
import app.settings.Result2 as Resource2
import app.gift.SendGiftParam as ComboGift
import toast.ToastUtil

class RoomSendGiftComboComp(
    lifecycleOwner: LifecycleOwner,
    private val comboView: SendGiftComboView
) : ViewComponent(lifecycleOwner), SendGiftComboListener {

    private val giftViewModel: GiftViewModel2? by LazyFactory.create {
        GiftModule.getGiftViewModel(
            viewModelStoreOwner
        )
    }

    private val comboCreator: ComboCreator by LazyFactory.create { ComboCreator() }

    override fun onCreate() {
        super.onCreate()
        bindComboListener()
        observeViewModels()
    }

    private fun bindComboListener() {
        comboView.setOnSendGiftComboListener(this)
    }

    private fun observeViewModels() {
        giftViewModel?.apply {
            getDialogVisibleLive().observeEvent(lifecycleOwner) {
                if (it) {
                    comboView.hide()
                } else {
                    // Resume the last combo only if it was sent less than 3 seconds ago
                    val pair = lastCombo ?: return@observeEvent
                    // Example: a combo recorded at 10000 ms and a dialog closed at 11200 ms gives
                    // 1800, so the view is resumed with 1.8 s left; at 13000 ms or later nothing
                    // is resumed.
                    val remainTime = 3000 - (SystemClock.elapsedRealtime() - pair.first)
                    if (remainTime > 0) {
                        sendCombo(pair.second, remainTime)
                    }
                }
            }

            getGiftParamLive().observeEvent(lifecycleOwner) {
                // elapsedRealtime is monotonic, so the 3-second window is unaffected by wall-clock
                // changes.
                lastCombo = SystemClock.elapsedRealtime() to it
            }

            getSendGiftResultLive().observeEvent(lifecycleOwner) {
                if (it is Resource2.Success) {
                    // A null visibility value also skips the combo, since only an explicit false
                    // passes.
                    if (getDialogVisibleLive().value == false) {
                        val giftInfo = it.data.gift
                        if (giftInfo != null && giftInfo.canCombo()) {
                            sendCombo(it.data)
                        }
                    }
                } else if (it is Resource2.Failure) {
                    //如果comboview show 说明在连送，拦截失败信息
                    if (getDialogVisibleLive().value == false) {
                        ToastUtil.showError(it)
                        // Insufficient currency or the daily coin limit ends the combo by hiding
                        // the view; other errors only show the toast.
                        when (it.error) {
                            is CurrencyNotSufficientError -> hideComboView()
                            is GiftTodayCoinConsumeLimitedError -> hideComboView()
                        }
                    }
                }
            }
        }
    }

    private fun sendCombo(gift: ComboGift, leftTime: Long = 3000L) {
        // A combo already running keeps its creator state, and only the view is refreshed.
        if (!comboCreator.isRunning()) {
            comboCreator.start(gift)
        }
        // The displayed amount is the per-recipient count times the number of recipients, e.g. 2
        // gifts to 3 users shows 6.
        comboView.show(gift.count * gift.toUidSet.size, leftTime)
    }

    override fun onCombo() {
        comboCreator.increase()
        // The creator is increased before its current gift is read; if it returns null, nothing is
        // sent.
        comboCreator.currentGift()?.let { giftViewModel?.sendGift(it) }
    }

    override fun onComboHide() {
        // Stopping here lets the next successful send start a fresh combo in sendCombo.
        comboCreator.stop()
    }

    /**
     * Stays null until the first gift parameter event and is read only when the dialog closes.
     */
    private var lastCombo: Pair<Long, ComboGift>? = null

    private fun hideComboView() {
        comboView.hide()
    }
}
