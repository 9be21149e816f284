package gamedata

/**
 * The player tapped the game's exit button.
 */
class ClickExitOp : GameOpData2()
