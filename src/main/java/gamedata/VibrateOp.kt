package gamedata

/**
 * The game asks the app to vibrate: [value] is a [com.lanlatix.alrivio.data.VibrateType]
 * duration, or the length in milliseconds of a custom one.
 */
class VibrateOp(val value: Long) : GameOpData2()
