/*
 * Names the two list kinds that each have their own empty state.
 */
package com.lanlatix.alrivio.party.data

enum class PartyListErrorEmptyType {
    SquareEmpty,
    SubscriberEmpty
}
