/*
 * Lists the country status values with their integer codes, counting up from 0 for offline.
 */
package com.lanlatix.alrivio.module.profile.data

enum class CountryStatus(val status: Int) {
    OFFLINE(0),
    GRAY(1),
    ONLINE(2)
}
