/*
 * Gives names to a good's integer use-status codes, including -1.
 */
package com.lanlatix.alrivio.module.store.data

enum class GoodUseStatus(val status: Int) {
    UN_UNS(0),
    IN_USE(1),
    UNABLE(-1);
}
