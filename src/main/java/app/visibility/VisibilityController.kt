/*
 * Lets callers set, and later ask, whether something is visible.
 */
package app.visibility

interface VisibilityController {
    fun setVisible(visible: Boolean)
    fun isVisible(): Boolean
}
