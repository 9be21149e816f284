package rankdata

/**
 * A row of a rank list page: a ranked member, a couple or the empty/error row.
 */
abstract class RankListItem {
    /**
     * True when both rows stand for the same entry; the list keeps the row's view then.
     */
    open fun isSameItem(other: RankListItem): Boolean = false
}
