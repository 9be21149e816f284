package gamedata

/**
 * The player tapped the game's help button.
 */
class ClickHelpOp : GameOpData2()
