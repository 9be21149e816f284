package gamedata

/**
 * Data the app sends to the ludo game with a [com.lanlatix.alrivio.data.NativeToGameOp].
 */
abstract class GameOpData
