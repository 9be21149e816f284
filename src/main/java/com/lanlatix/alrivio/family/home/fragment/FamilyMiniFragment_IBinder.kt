package com.lanlatix.alrivio.family.home.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

// Binds the "family_id" argument, given as long or numeric string, to the fragment.
class FamilyMiniFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        // Throws if the target is not a FamilyMiniFragment.
        val fragment = target as FamilyMiniFragment
        fragment.familyId = if (fragment.arguments == null) {
            fragment.familyId
        } else {
            // A stored long wins; otherwise a string like "42" becomes 42, a non-numeric string
            // throws, and an absent key keeps the current value.
            fragment.arguments?.getLong(
                "family_id",
                fragment.arguments?.getString("family_id")?.toLong() ?: fragment.familyId
            ) ?: 0L
        }
    }
}
