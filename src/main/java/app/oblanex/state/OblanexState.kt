package app.oblanex.state

/**
 * A state of the Oblanex game module.
 */
interface OblanexState
