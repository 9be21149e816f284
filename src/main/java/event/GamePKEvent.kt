package event

/**
 * A game PK that has started in the room, by its game id.
 */
data class GamePKEvent(val galdeToId: String = "")
