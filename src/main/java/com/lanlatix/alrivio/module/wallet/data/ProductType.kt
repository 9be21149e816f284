/*
 * Product kinds keyed by a type string; the companion object is empty.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class ProductType(val type: String) {
    Coin("coin"),
    Vip("vip");

    companion object
}
