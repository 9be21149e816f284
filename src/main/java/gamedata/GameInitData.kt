package gamedata

/**
 * What the ludo board needs to start: the size, in pixels, of the players' avatars on it.
 */
data class GameInitData(val avatarSize: Int)
