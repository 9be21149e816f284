/*
 * Holds no data; its two values tell ListEmpty apart from NetError.
 */
package com.lanlatix.alrivio.module.message.data

enum class SessionListErrorEmptyType {
    ListEmpty,
    NetError,
}
