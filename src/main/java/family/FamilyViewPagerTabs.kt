/*
 * Holds the contribution tabs as one DiffItem whose equality follows the tab list.
 */
package family

import pager.FamilyContributionTab as TabItem

class FamilyViewPagerTabs(val tabs: List<TabItem>) : DiffItem {

    /**
     * 始终视为相同item
     */
    override fun isSameItem(newItem: DiffItem): Boolean {
        // This returns true even when newItem is another DiffItem type; only equals tells two
        // instances apart.
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyViewPagerTabs) return false

        if (tabs != other.tabs) return false

        return true
    }

    override fun hashCode(): Int {
        return tabs.hashCode()
    }

    override fun toString(): String {
        return "FamilyViewPagerTabs(tabs=$tabs)"
    }

}
