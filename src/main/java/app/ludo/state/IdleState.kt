/*
 * Singleton GameState with no fields, compared by identity like the others.
 */
package app.ludo.state

object IdleState : GameState
