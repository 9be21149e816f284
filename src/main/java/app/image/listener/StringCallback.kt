/*
 * A callback that reports a string result and then completion. Implementers must provide both
 * methods.
 */
package app.image.listener

interface StringCallback {
    fun onResult(str: String)
    fun onComplete()
}
