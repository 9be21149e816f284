package app.uno.state

/**
 * Stateless singleton for the ended state, so every reference shares one instance.
 */
object UnoStateEnded : UnoState
