package listener

import pager.FamilyContributionTab

/**
 * Told which tab of the family square's rank pager was selected.
 */
interface FamilyTabListener {

    fun onTabSelected(tab: FamilyContributionTab)
}
