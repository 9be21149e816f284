package gamedata

/**
 * The player tapped the game's restart button.
 */
class ClickRestartOp : GameOpData2()
