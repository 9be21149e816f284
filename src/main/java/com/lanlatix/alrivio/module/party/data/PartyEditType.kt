/*
 * Marks whether a party is being created or edited, each with an int code.
 */
package com.lanlatix.alrivio.module.party.data

enum class PartyEditType(val type: Int) {
    Create(0),
    Edit(1)
}
