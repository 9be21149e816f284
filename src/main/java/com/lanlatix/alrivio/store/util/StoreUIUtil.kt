/*
 * Top-level helpers the store screens call to label goods, show expiry times and drive purchase
 * dialogs. No state is shared, since each function works only on its arguments. The purchase order
 * is left to callers: showConfirmBuyDialog only invokes a callback, handleBuyResult acts only on
 * failures, and showBuySuccessDialog must be called separately after a success.
 */
package com.lanlatix.alrivio.store.util

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.ClipboardUtil
import com.lanlatix.alrivio.R as CommonR
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.dialog.BuySuccessDialog
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError

import toast.ToastUtil

import app.settings.Result2 as Resource

/**
 * Matches the raw Int against each StoreGoodType's type. Any unmatched value yields an empty
 * string, not an error. RING alone takes its label from the common module's resources.
 */
fun getStoreTypeName(type: Int) =
    when {
        type == StoreGoodType.CAR.type -> ResourceUtils.getString(R.string.store_cars)
        type == StoreGoodType.THEME.type -> ResourceUtils.getString(R.string.store_themes)
        type == StoreGoodType.FRAME.type -> ResourceUtils.getString(R.string.store_frames)
        type == StoreGoodType.RING.type -> ResourceUtils.getString(CommonR.string.common_ring)
        else -> ""
    }

/**
 * A success result is ignored here, so callers handle success themselves.
 */
fun handleBuyResult(rlt: Resource<Boolean>, activity: Activity?) {
    if (rlt is Resource.Failure) {
        ToastUtil.showFailure(rlt)
        // Every failure gets a toast, but only insufficient currency reports the failed-purchase
        // event and redirects.
        if (rlt.error is CurrencyNotSufficientError) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(StoreStatEvent.Btn.PURCHASE)
                purchaseResult.setValue(CommonEventValue.Result.FAILED)
            }.report()
            // The stat event is reported even when activity is null; only the wallet navigation is
            // skipped.
            activity?.let {
                Router.injector.build(it, "/wallet").start()
            }
        }
    }
}

fun showExpireTime(storeType: StoreGoodType, textview: AppCompatTextView, expireDuration: Long) {
    // Zero or negative durations clear both the text and any compound drawable, so a reused view
    // shows nothing.
    if (expireDuration <= 0) {
        textview.text = ""
        textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    } else {
        var drawId = CommonR.drawable.common_clock_grey_30_ic
        // Theme goods get the white clock and white text; other types keep the grey icon and the
        // view's current text color.
        if (storeType.type == StoreGoodType.THEME.type) {
            drawId = CommonR.drawable.common_clock_white_30_ic
            textview.setTextColor(ResourceUtils.getColor(CommonR.color.white))
        }
        ClipboardUtil.setTextDrawable(textview, drawId)
        textview.text = ResourceUtils.getString(CommonR.string.common_days, DateFormatter.millisToDaysCeil(expireDuration))
    }
}

fun showBuySuccessDialog(
    goodsInfo: StoreGoodsInfo,
    fragmentManager: FragmentManager
) {
    // If the routed fragment is missing or not a BuySuccessDialog, the safe cast yields null and
    // show is never called.
    Router.injector.getFragment<BuySuccessDialog>("/buy_success")?.let {
        (it as? BuySuccessDialog)?.apply {
            Bundle().apply {
                putParcelable("extra_good_info", goodsInfo)
                // Inside Bundle().apply, this is the Bundle, so the goods info is attached as the
                // dialog's arguments before it is shown.
                arguments = this
            }
        }
    }?.show(fragmentManager, "BuySuccessDialog")
}

fun showConfirmBuyDialog(
    goodsInfo: StoreGoodsInfo,
    fragmentManager: FragmentManager,
    themeColor: CommonThemeColor = CommonThemeColor.WHITE,
    confirmClick: () -> Unit
) {
    // The default cancel button is added alongside, and only the positive button calls
    // confirmClick.
    CommonDialog.CommonDialogBuilder().setThemeColor(themeColor.value)
        .setMessage(ResourceUtils.getString(R.string.store_buy_confirm))
        .setPositiveText(ResourceUtils.getString(R.string.store_buy))
        .setOnPositive {
            confirmClick()
        }.setShowDefaultCancel(true).build()
        .show(fragmentManager, "ConfirmBuyDialog")
}
