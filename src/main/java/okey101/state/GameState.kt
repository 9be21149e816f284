package okey101.state

/**
 * A state of the Okey 101 game.
 */
interface GameState
