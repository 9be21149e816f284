/*
 * Names each matchmaking state and pairs it with a fixed integer status code.
 */
package com.lanlatix.alrivio.module.newludo.data

enum class LudoMatchStatus(val status: Int) {
    /** 匹配开始 */
    START(0),

    /** 匹配成功 */
    SUCCESS(1),

    /** 匹配失败 */
    FAILED(2),

    /** 匹配取消 */
    CANCEL(3);

    companion object
}
