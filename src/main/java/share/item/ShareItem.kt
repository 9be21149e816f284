/*
 * Common contract for share list entries, letting each entry type decide whether another entry
 * shows the same item.
 */
package share.item

interface ShareItem {
    fun isSameItem(newItem: ShareItem): Boolean
}
