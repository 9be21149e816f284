/*
 * Handles the result of an ordinary purchase. On success it reports a PURCHASE click stat with
 * SUCCESS. A pair good then gets a sent toast, while any other good gets the buy-success dialog on
 * the child fragment manager.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.util.handleBuyResult
import com.lanlatix.alrivio.store.util.showBuySuccessDialog
import app.settings.Result2 as Resource
import toast.ToastUtil

internal class StoreFragmentStartBuyClosure(
    private val isPairGood: Boolean,
    private val storeGoodsInfo: StoreGoodsInfo,
    private val fragment: StoreFragment,
) : (Resource<Boolean>) -> Unit {
    override fun invoke(result: Resource<Boolean>) {
        if (result is Resource.Success) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(StoreStatEvent.Btn.PURCHASE)
                purchaseResult.setValue(CommonEventValue.Result.SUCCESS)
            }.report()
            if (isPairGood) {
                ToastUtil.showToast(R.string.store_send_success)
            } else {
                showBuySuccessDialog(storeGoodsInfo, fragment.childFragmentManager)
            }
        } else {
            // Any result other than Success goes straight to handleBuyResult with the fragment's
            // activity, and no stat event is reported.
            handleBuyResult(result, fragment.activity)
        }
    }

}
