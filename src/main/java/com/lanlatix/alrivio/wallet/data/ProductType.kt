package com.lanlatix.alrivio.wallet.data

// 商品类型
enum class ProductType(val type: String) {

    // 金币
    Coin("coin"),
    // VIP
    Vip("vip")
    /**
     * The type strings are exact lowercase keys; changing them breaks matching.
     */
    ;

}
