package gamedata

/**
 * An operation the ludo game reports to the app (a tap on its setting, help, exit, restart or an
 * avatar).
 */
abstract class GameOpData2
