/*
 * Copies the "extra_from" argument into UserTagsEditFragment.from, accepting either an int or a
 * numeric string.
 */
package com.lanlatix.alrivio.profile.tags

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class UserTagsEditFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val fragment = target as UserTagsEditFragment
        val arguments = fragment.arguments
        // The fallback order is the int value, then the parsed string, then the current from, then
        // 0. A non-numeric string throws, and when there are no arguments, from is left unchanged.
        fragment.from = if (arguments != null) {
            // extra_from 也可能以字符串形式传入
            arguments.getInt(
                "extra_from",
                arguments.getString("extra_from")?.toInt() ?: (fragment.from ?: 0)
            )
        } else {
            fragment.from
        }
    }
}
