/*
 * Copies the target uid and scene from the activity's launch intent into the activity, keeping the
 * current values when the extras are absent.
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class SessionDetailActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        with(target as SessionDetailActivity) {
            // The default argument is computed before the call, so any string extra under the key
            // is parsed even when a long extra exists; getLongExtra returns that default only when
            // no long value is stored, and a non-numeric string throws NumberFormatException.
            setTargetUid(intent?.getLongExtra("extra_to_uid", intent.getStringExtra("extra_to_uid")?.toLong() ?: getTargetUid()) ?: getTargetUid())
            // The scene uses the same lookup with an Int extra and toInt.
            setScene(intent?.getIntExtra("extra_from_scene", intent.getStringExtra("extra_from_scene")?.toInt() ?: getScene()) ?: getScene())
        }
    }
}
