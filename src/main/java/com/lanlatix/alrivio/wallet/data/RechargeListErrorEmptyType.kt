package com.lanlatix.alrivio.wallet.data

/**
 * Tells apart a missing Play install, a network failure and an empty list.
 */
enum class RechargeListErrorEmptyType {
    GoogleNoInstall, // 没有安装Google Play
    NetError, // 网络问题
    RechargeListEmpty // 金额列表为空
}
