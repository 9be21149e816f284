package com.lanlatix.alrivio.wallet.data

// 商品配置渠道
enum class ProductConfigChannel(val value: String) {

    // 默认渠道
    Default("default")

}
