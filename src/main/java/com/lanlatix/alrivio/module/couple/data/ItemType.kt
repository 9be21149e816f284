/*
 * Maps item kinds to integer type codes 1 and 2.
 */
package com.lanlatix.alrivio.module.couple.data

enum class ItemType(val type: Int) {
    CpPage(1),//couplePage
    GuardActivity(2)
}
