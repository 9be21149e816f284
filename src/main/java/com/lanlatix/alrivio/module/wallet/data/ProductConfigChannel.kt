/*
 * Product config channel; its single entry carries the string "default".
 */
package com.lanlatix.alrivio.module.wallet.data

enum class ProductConfigChannel(val value: String) {
    Default("default")
}
