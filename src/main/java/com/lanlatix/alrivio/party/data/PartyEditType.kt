/*
 * Tells creating a party apart from editing one, with an integer code each.
 */
package com.lanlatix.alrivio.party.data

enum class PartyEditType(val type: Int) {
    Create(0),
    Edit(1)
}
