/*
 * Copies "extra_uid" from the fragment's arguments into uid. It reads a Long, falls back to a
 * numeric String, and keeps the current uid when there are no arguments.
 */
package com.lanlatix.alrivio.profile.report

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class SelectReportChatFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        with (target as SelectReportChatFragment) {
            uid = if (arguments == null) {
                uid
            } else {
                arguments?.getLong("extra_uid", arguments?.getString("extra_uid")?.toLong() ?: uid) ?: 0L
            }
        }
    }
}
