/*
 * Direction of a diamond record: Reduce maps to 0, ADD maps to 1.
 */
package com.lanlatix.alrivio.wallet.data

enum class DiamondRecordType(val value: Int) {
    Reduce(0),
    ADD(1)
}
