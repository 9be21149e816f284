/*
 * Lists distribution channels, each mapped to the channel string that identifies it.
 */
package com.lanlatix.alrivio.channel

enum class AppChannel(val channel: String) {
    GP("gp"),

    GOOGLE_PLAY("google-play"),// google play渠道

    HUAWEI("huawei"), // 华为

    LUOKAI("partner"),

    GOOGLE("google"),
    FB("fb"),

    HUI_TENG("huiteng"),
}
