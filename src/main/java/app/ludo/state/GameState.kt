package app.ludo.state

/**
 * A state of the Ludo game.
 */
interface GameState
