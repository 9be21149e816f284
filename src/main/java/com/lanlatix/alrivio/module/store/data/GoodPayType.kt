/*
 * Gives names to a good's integer pay-type codes 0, 1 and 2.
 */
package com.lanlatix.alrivio.module.store.data

enum class GoodPayType(val type: Int) {
    FREE(0),
    ACTIVITY(1),
    PAY(2)
}
