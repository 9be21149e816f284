package com.lanlatix.alrivio.store

import com.lanlatix.alrivio.store.data.StoreGoodsInfo

internal class BuyRingConfirmHandler(
    private val fragment: StoreFragment,
    private val storeGoodsInfo: StoreGoodsInfo,
    private val isPairGood: Boolean
) : (Boolean) -> Unit {
    /**
     * positive is the user's confirm choice; its negation is passed as the last buy flag, and the same
     * choice later decides whether the ring is sent.
     */
    override fun invoke(positive: Boolean) {
        fragment.storeViewModel.buyGood(
            storeGoodsInfo.id, storeGoodsInfo.goldCoins, storeGoodsInfo.goodsType, true, !positive
        ).observe(
            fragment.viewLifecycleOwner,
            BuyRingResultHandler(isPairGood, positive, storeGoodsInfo, fragment)
        )
    }
}
