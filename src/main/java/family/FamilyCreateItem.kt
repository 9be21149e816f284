/*
 * Marks a create-family entry in a diffable list. show says whether its content is displayed, and
 * equality, hashing and sameness all depend on that one flag.
 */
package family

/**
 * 建立家族項目
 * [show] 是否顯示內容
 */
class FamilyCreateItem(var show: Boolean) : DiffItem {

    /**
     * Any other DiffItem type returns false. Two items of this type match only when their show
     * flags are equal.
     */
    override fun isSameItem(newItem: DiffItem): Boolean {
        val other = newItem as? FamilyCreateItem ?: return false
        return show == other.show
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyCreateItem) return false

        if (show != other.show) return false

        return true
    }

    override fun hashCode(): Int {
        return if (show) 1 else 0
    }

    override fun toString(): String {
        return "FamilyCreateItem(show=$show)"
    }


}
