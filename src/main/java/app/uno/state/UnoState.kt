package app.uno.state

/**
 * A state of the Uno game.
 */
interface UnoState
