/*
 * Copies the family_id argument into a FamilyContributionListFragment's familyId when the router
 * binds arguments.
 */
package com.lanlatix.alrivio.family.detail.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

public class FamilyContributionListFragment_IBinder : ArgumentBinder {

    override fun bind(fragment: Any) {
        val fragmentTarget = fragment as FamilyContributionListFragment
        // With no arguments the field keeps its value; a stored Long wins, else a String parsed as
        // Long, else the current value; a non-numeric String throws.
        fragmentTarget.familyId =
            if (fragmentTarget.arguments == null) fragmentTarget.familyId else fragmentTarget.arguments?.getLong(
                "family_id",
                fragmentTarget.arguments?.getString("family_id")?.toLong()
                    ?: fragmentTarget.familyId
            ) ?: 0
    }
}
