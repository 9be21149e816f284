/*
 * Copies the couple uid from the fragment's arguments into userUid, keeping the current value when
 * there are no arguments or nothing usable under the key.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class LoveHouseNoCoupleFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val fragment = target as LoveHouseNoCoupleFragment
        val userUid: Long
        // With no arguments, the final assignment simply writes back the current value.
        if (fragment.arguments == null) {
            userUid = fragment.userUid
        } else {
            val arguments = fragment.arguments
            // The fallback is computed before getLong runs, so a non-numeric string stored under
            // the key throws NumberFormatException.
            userUid = if (arguments != null) {
                // A string form of the uid, when present, is the fallback for the long form.
                arguments.getLong(
                    "extra_cp_uid",
                    fragment.arguments?.getString("extra_cp_uid")?.toLong() ?: fragment.userUid
                )
            } else {
                0L
            }
        }
        fragment.userUid = userUid
    }
}
