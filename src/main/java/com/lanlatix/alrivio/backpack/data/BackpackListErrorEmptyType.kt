/*
 * Two-value enum that tells an empty backpack list apart from a network failure.
 */
package com.lanlatix.alrivio.backpack.data

enum class BackpackListErrorEmptyType {
    Empty, NetError
}
