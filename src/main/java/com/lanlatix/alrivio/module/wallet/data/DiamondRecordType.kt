/*
 * Direction of a diamond record: 0 means Reduce and 1 means ADD.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class DiamondRecordType(val value: Int) {
    Reduce(0),
    ADD(1)
}
