/*
 * Fieldless GameState object, one shared instance for the whole process.
 */
package app.ludo.state

object PausedState : GameState
