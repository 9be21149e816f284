/*
 * Action kinds accepted by reportAnchorAction, each with an integer type code.
 */
package com.lanlatix.alrivio.module.anchor.data

enum class AnchorActionType(val type: Int) {
    OPEN_ACTIVITY_BANNER(0),
    OPEN_RECHARGE(1)
}
