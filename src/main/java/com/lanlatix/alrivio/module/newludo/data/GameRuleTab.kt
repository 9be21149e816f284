/*
 * Enumerates rule tabs by integer index; MAGIC and POWER share index 2.
 */
package com.lanlatix.alrivio.module.newludo.data

enum class GameRuleTab(val tab: Int) {
    CLASSIC(0),
    QUICK(1),
    MAGIC(2),
    POWER(2),
    SURVIVE(3);

    companion object
}
