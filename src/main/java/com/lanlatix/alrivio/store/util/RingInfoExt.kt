package com.lanlatix.alrivio.store.util

import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.store.data.RingInfo as StoreRingInfo

/**
 * The ring a store good is, as the couple module takes it.
 */
fun RingInfo.Companion.toRingInfo(storeGoodsInfo: StoreGoodsInfo): RingInfo =
    StoreRingInfo.fromStoreGoodsInfo(storeGoodsInfo).run {
        RingInfo(goldCoins, id, dynamicPreviewUrl, resUrl, ringTitle, ringDesc, currencyType, bgColor, inUserPackage)
    }
