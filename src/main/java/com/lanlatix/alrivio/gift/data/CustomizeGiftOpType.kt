/*
 * Maps the integer operation codes 0 and 1 to Postpone and Modify.
 */
package com.lanlatix.alrivio.gift.data

enum class CustomizeGiftOpType(val type: Int) {
    Postpone(0),
    Modify(1);

    companion object {

        /**
         * Any other code, such as 2, returns null.
         */
        fun fromType(type: Int): CustomizeGiftOpType?{
            return CustomizeGiftOpType.values().find { it.type == type }
        }

    }
}
