package gamedata

/**
 * The game asks the app to play its sound [sound].
 */
class PlaySoundOp(val sound: String) : GameOpData2()
