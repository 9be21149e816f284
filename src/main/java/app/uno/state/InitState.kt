package app.uno.state

/**
 * Initial Uno state whose first flag defaults to false when it is omitted.
 */
data class InitState(val first: Boolean = false) : UnoState
