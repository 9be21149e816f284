/*
 * Maps integer code 1 to GiftNotice; fromType returns null for null or any other code.
 */
package com.lanlatix.alrivio.module.message.data

enum class CommonMessageType(val type: Int) {
    GiftNotice(1),
    ;

    companion object {
        fun fromType(type: Int?) = values().find { type?.let { i -> it.type == i } == true }
    }
}
