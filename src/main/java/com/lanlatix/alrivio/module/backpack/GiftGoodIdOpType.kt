package com.lanlatix.alrivio.module.backpack

/** 礼物的自定义ID操作相关 */
enum class GiftGoodIdOpType(val type: Int) {
    /** 接收 */
    Receive(1),

    /** 拒绝 */
    Reject(2)
}
