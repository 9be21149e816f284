/*
 * Lists four title kinds as plain values with no data attached.
 */
package com.lanlatix.alrivio.party.data

enum class PartyTitleType {
    Running,
    ToStart,
    Mine,
    HasSub
}
