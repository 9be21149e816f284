/*
 * Handles the result of a ring purchase that BuyRingConfirmHandler starts after the proposal
 * confirm choice. Every result reports a PURCHASE click stat as SUCCESS or FAILED. On success the
 * positive flag picks the next step: send the ring proposal or open the love house. Any other
 * result is passed to handleBuyResult.
 */
package com.lanlatix.alrivio.store

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.util.toRingInfo
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.stat.StoreStatEvent
import com.lanlatix.alrivio.store.util.handleBuyResult
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import app.settings.Result2 as Resource
import toast.ToastUtil

internal class BuyRingResultHandler(
    private val isPairGood: Boolean,
    private val positive: Boolean,
    private val storeGoodsInfo: StoreGoodsInfo,
    private val fragment: StoreFragment,
) : (Resource<Boolean>) -> Unit {
    override fun invoke(result: Resource<Boolean>) {
        // Only the Success type is checked; the Boolean it carries is not read.
        if (result is Resource.Success) {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(StoreStatEvent.Btn.PURCHASE)
                purchaseResult.setValue(CommonEventValue.Result.SUCCESS)
            }.report()
            if (isPairGood) {
                ToastUtil.showToast(R.string.store_send_success)
            }
            if (positive) {
                // The good is marked as owned before its ring info is built and the proposal is
                // sent.
                storeGoodsInfo.inUserPackage = true
                AnalyticsManager.sendRingProposal(RingInfo.toRingInfo(storeGoodsInfo), InviteProposalScene.NORMAL)
            } else {
                // A negative confirm choice skips the proposal and opens the love house instead.
                fragment.gotoLoveHouse()
            }
        } else {
            StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btn.setValue(StoreStatEvent.Btn.PURCHASE)
                purchaseResult.setValue(CommonEventValue.Result.FAILED)
            }.report()
            handleBuyResult(result, fragment.activity)
        }
    }
}
