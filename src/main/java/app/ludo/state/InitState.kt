/*
 * GameState with a single flag, first, which is false when omitted.
 */
package app.ludo.state

data class InitState(val first: Boolean = false) : GameState
