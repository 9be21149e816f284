/*
 * Integer use-status codes; UNABLE carries the negative code -1, not a positive one.
 */
package com.lanlatix.alrivio.store.data

enum class GoodUseStatus(val status: Int) {
    UN_UNS(0),
    IN_USE(1),
    UNABLE(-1)
}
