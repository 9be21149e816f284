/*
 * Direction of a game-coin record: 0 means Reduce and 1 means ADD.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class GameCoinsRecordType(val value: Int) {
    Reduce(0),
    ADD(1)
}
