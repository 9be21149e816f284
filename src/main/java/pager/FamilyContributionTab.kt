package pager

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * One page of a tab pager: the title its tab shows and how its page fragment is made.
 */
class FamilyContributionTab(@StringRes val titleRes: Int, val createFragment: () -> Fragment) {

    /** A title given as text where there is no string resource (the season reward tiers). */
    var title: String? = null
        private set

    /**
     * A tab titled by [title]; [id] stands where the string resource would.
     */
    constructor(id: Int, title: String, createFragment: () -> Fragment) : this(id, createFragment) {
        this.title = title
    }
}
