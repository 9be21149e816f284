/*
 * Payment channels keyed by a string; findByChannel returns null for any string other than
 * "default".
 */
package com.lanlatix.alrivio.wallet.data

enum class PayChannel(val value: String) {
    Google("default")
    ;

    companion object {
        fun findByChannel(channel: String): PayChannel? {
            return PayChannel.values().firstOrNull { it.value == channel }
        }
    }
}
