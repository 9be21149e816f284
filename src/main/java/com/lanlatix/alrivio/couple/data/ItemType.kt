/*
 * Maps two item kinds to fixed Int codes held in type.
 */
package com.lanlatix.alrivio.couple.data

enum class ItemType(val type:Int) {
    CpPage(1), GuardActivity(2)
}
