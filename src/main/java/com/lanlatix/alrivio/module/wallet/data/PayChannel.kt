/*
 * Maps channel strings to PayChannel; only "default" matches and gives Google, and any other
 * string returns null.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class PayChannel(val value: String) {
    Google("default");

    companion object {
        fun fromValue(channel: String): PayChannel? {
            return PayChannel.values().find { it.value == channel }
        }
    }
}
