/*
 * State flag first is false unless set, and instances compare by value.
 */
package app.oblanex.state

data class InitState(val first: Boolean = false) : OblanexState
