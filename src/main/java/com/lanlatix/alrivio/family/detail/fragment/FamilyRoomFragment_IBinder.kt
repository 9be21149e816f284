/*
 * Fills a FamilyRoomFragment's familyId from its family_id argument when the router injects
 * arguments.
 */
package com.lanlatix.alrivio.family.detail.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

public class FamilyRoomFragment_IBinder : ArgumentBinder {

    override fun bind(fragment: Any) {
        val fragmentTarget = fragment as FamilyRoomFragment
        // A Long argument wins, then a numeric String, then the current value; missing arguments
        // leave it unchanged, and a non-numeric String throws.
        fragmentTarget.familyId =
            if (fragmentTarget.arguments == null) fragmentTarget.familyId else fragmentTarget.arguments?.getLong(
                "family_id",
                fragmentTarget.arguments?.getString("family_id")?.toLong()
                    ?: fragmentTarget.familyId
            ) ?: 0
    }
}
