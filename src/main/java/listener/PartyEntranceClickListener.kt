package listener

import entry.PartyEntry

/**
 * Told when a party entrance of the room play center is tapped.
 */
interface PartyEntranceClickListener {
    fun onEntranceClick(data: PartyEntry)
}
