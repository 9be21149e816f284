/*
 * Describes an item by type and index, enabled by default.
 */
package app.typed

interface TypedItem {
    val type: String
    val index: Int
    val isEnabled: Boolean
        get() = true
}
