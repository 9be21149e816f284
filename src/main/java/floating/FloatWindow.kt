/*
 * Describes a floating window's id, labels, url and alpha, with lifecycle calls.
 */
package floating

interface FloatWindow {
    val id: String
    val name: String
    val description: String
    val subtitle: String
    val url: String
    val alpha: Float
    fun show()
    fun start()
    fun destroy()
}
