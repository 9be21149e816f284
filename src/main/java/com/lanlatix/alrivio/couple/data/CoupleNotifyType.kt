/*
 * Lists four couple notification kinds, with no stored value beyond each constant's name and
 * ordinal.
 */
package com.lanlatix.alrivio.couple.data

enum class CoupleNotifyType {
    Invite, BreakUp, Proposed, CpParty
}
