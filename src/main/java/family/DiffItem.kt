/*
 * Lets a list model say whether another entry is the same item.
 */
package family

/**
 * 当前item是否相同
 */
interface DiffItem {

    fun isSameItem(newItem: DiffItem): Boolean

}
