package paymodel

import com.lanlatix.alrivio.wallet.data.PayType

/**
 * A store product's details: its id and price in millionths of [currency].
 */
interface SkuItem {
    val skuId: String
    val currency: String
    val priceMicros: Long
    val type: PayType
}
