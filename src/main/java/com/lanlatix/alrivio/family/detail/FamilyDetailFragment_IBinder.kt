package com.lanlatix.alrivio.family.detail

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class FamilyDetailFragment_IBinder : ArgumentBinder {
    // "family_id" may arrive as a long or as a numeric string; the current value is the fallback.
    override fun bind(target: Any) {
        // Throws ClassCastException if the target is not a FamilyDetailFragment.
        val fragment = target as FamilyDetailFragment
        val arguments = fragment.arguments
        // The string fallback is parsed eagerly before getLong runs, so a non-numeric "family_id"
        // string throws NumberFormatException.
        fragment.familyId =
            if (arguments == null) fragment.familyId else arguments.getLong("family_id", arguments?.getString("family_id")?.toLong()?:fragment.familyId)
    }
}
