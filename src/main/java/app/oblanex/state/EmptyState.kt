/*
 * Singleton state with no data, so every use shares one instance.
 */
package app.oblanex.state

object EmptyState : OblanexState
