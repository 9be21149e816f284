/*
 * Hosts the family party square page, looked up through the router, in a child container and hands
 * it this fragment's family id. The id arrives through arguments under "family_id", set by
 * newInstance, and must be in familyId before initViews runs.
 */
package com.lanlatix.alrivio.family.detail.fragment

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.family.R

class FamilyActivityFragment : BaseFragment(R.layout.fragment_family_activity) {
    /**
     * Stays 0 if no id is supplied, and that 0 is then passed on to the embedded page.
     */
    var familyId: Long = 0L

    override fun initViews() {
        super.initViews()
        // If the router finds nothing for this path, nothing is embedded and the container stays
        // empty.
        val fragment = Router.getFragment<BaseFragment>("/party/family_party_square")
        if (fragment != null) {
            val bundle = Bundle()
            // The embedded page gets the id under the same "family_id" key, as a Long.
            bundle.putLong("family_id", familyId)
            fragment.arguments = bundle
            // Each initViews call creates a new page and replaces whatever the container held
            // before.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    companion object {
        fun newInstance(familyId: Long): FamilyActivityFragment {
            val fragment = FamilyActivityFragment()
            val bundle = Bundle()
            // Stored as a Long, which the argument binder reads first, before its string fallback.
            bundle.putLong("family_id", familyId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
