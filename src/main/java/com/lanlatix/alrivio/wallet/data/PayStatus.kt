package com.lanlatix.alrivio.wallet.data

// 支付记录充值状态
enum class PayStatus(val value: Int) {

    // 进行中
    Pending(0),

    // 成功
    Success(1),

    // 失败
    Failed(2),

}
