/*
 * Defines the two checks a list entry supplies against a newer entry: same item first, then same
 * content.
 */
package app.notify

interface DiffItem {
    fun areItemsTheSame(newItem: DiffItem):Boolean
    fun areContentsTheSame(newItem: DiffItem):Boolean
}
