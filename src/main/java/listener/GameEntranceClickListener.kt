package listener

import entry.GameEntry

/**
 * Told when a game entrance of the room play center is tapped.
 */
interface GameEntranceClickListener {
    fun onEntranceClick(data: GameEntry)
}
