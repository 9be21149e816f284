package com.lanlatix.alrivio.family.detail.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class FamilyContributionFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val fragment = target as FamilyContributionFragment
        // A string value under the key serves as the default for the long lookup
        fragment.familyId = if (fragment.arguments == null) {
            fragment.familyId
        } else {
            // A string value that is not a number makes toLong throw NumberFormatException.
            fragment.arguments?.getLong(
                "family_id",
                fragment.arguments?.getString("family_id")?.toLong() ?: fragment.familyId
            ) ?: 0L
        }
    }
}
