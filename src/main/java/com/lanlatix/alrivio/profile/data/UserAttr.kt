/*
 * User attribute kinds with integer codes; ActivityTag jumps from 8 to 17.
 */
package com.lanlatix.alrivio.profile.data

enum class UserAttr(val attr: Int) {
    Basic(1),
    Country(2),
    Vip(3),
    GoodId(4),
    New(5),
    Device(6),
    HighPotential(7),
    CurrencySeller(8),
    ActivityTag(17)
}
