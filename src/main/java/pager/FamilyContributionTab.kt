package pager

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * One page of a tab pager: the title its tab shows and how its page fragment is made.
 */
class FamilyContributionTab(@StringRes val titleRes: Int, val createFragment: () -> Fragment)
