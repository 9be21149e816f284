/*
 * Sealed base for rank list rows; isSameItem returns false unless overridden.
 */
package app.rank.data

sealed class RankListItem {
    open fun isSameItem(other: RankListItem): Boolean = false
}
