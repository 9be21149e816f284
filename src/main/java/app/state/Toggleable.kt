/*
 * Contract for state that has a read-only enabled flag and a reset operation.
 */
package app.state

interface Toggleable {
    val isEnabled: Boolean
    fun reset()
}
