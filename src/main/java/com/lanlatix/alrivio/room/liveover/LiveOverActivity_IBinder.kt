/*
 * Copies intent extras into LiveOverActivity's ownerUid and followOwner, leaving each field at its
 * current value when the intent is null or the extra is absent.
 */
package com.lanlatix.alrivio.room.liveover

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class LiveOverActivity_IBinder : ArgumentBinder {

    override fun bind(obj: Any) {
        val targetTarget = obj as LiveOverActivity
		if (targetTarget.intent == null) {
            targetTarget.ownerUid = targetTarget.ownerUid
        } else {
            // The value is read as a String first so callers can pass the uid as text.
            // getLongExtra returns its default when the stored value isn't a Long, so "42" becomes
            // 42 through toLong, and a non-numeric string throws NumberFormatException.
            val tempOwnerUid = targetTarget.intent.getStringExtra("extra_owner_uid")
            targetTarget.ownerUid = targetTarget.intent.getLongExtra("extra_owner_uid", tempOwnerUid?.toLong() ?: targetTarget.ownerUid)
        }
		if (targetTarget.intent == null) {
            targetTarget.followOwner = targetTarget.followOwner
        } else {
            // toBoolean gives true only for "true" in any letter case; any other text gives false.
            val tempFollowOwner = targetTarget.intent.getStringExtra("extra_is_follow_owner")
            targetTarget.followOwner = targetTarget.intent.getBooleanExtra("extra_is_follow_owner", tempFollowOwner?.toBoolean() ?: targetTarget.followOwner)
        }
    }
}
