package gamedata

/**
 * The player tapped the game's setting button.
 */
class ClickSettingOp : GameOpData2()
