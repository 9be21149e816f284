/*
 * Copies family_id and member_id from the fragment's arguments into its fields, keeping the
 * current values when no arguments are set.
 */
package com.lanlatix.alrivio.family.home.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class FamilyOperateFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        (target as FamilyOperateFragment).run {
            // getLong returns its default when the key is missing or not a long, so a string form,
            // parsed with toLong, is used as that default.
            familyId = if (arguments == null) familyId else arguments?.getLong("family_id", arguments?.getString("family_id")?.toLong() ?: familyId) ?: 0
            memberId = if (arguments == null) memberId else arguments?.getLong("member_id", arguments?.getString("member_id")?.toLong() ?: memberId) ?: 0
        }
    }
}
