/*
 * Implements the router's binder contract for MedalShareActivity. bind casts its target to that
 * activity and copies six string extras from its intent into the matching fields.
 */
package com.lanlatix.alrivio.medal

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class MedalShareActivity_IBinder : ArgumentBinder {

    // Copies the launching intent's extras into the activity's fields
    override fun bind(target: Any) {
        // The cast throws for any other target. A field keeps its old value only when there is no
        // intent; with an intent, a missing extra sets the field to null.
        val activity = target as MedalShareActivity
        activity.medalUrl = if (activity.intent == null) activity.medalUrl else activity.intent.getStringExtra("extra_medal_url")
        activity.medalName = if (activity.intent == null) activity.medalName else activity.intent.getStringExtra("extra_medal_name")
        activity.obtainDate = if (activity.intent == null) activity.obtainDate else activity.intent.getStringExtra("extra_medal_obtain_date")
        activity.ownerIcon = if (activity.intent == null) activity.ownerIcon else activity.intent.getStringExtra("extra_medal_owner_icon")
        activity.ownerName = if (activity.intent == null) activity.ownerName else activity.intent.getStringExtra("extra_medal_owner_name")
        activity.ownerId = if (activity.intent == null) activity.ownerId else activity.intent.getStringExtra("extra_medal_owner_id")
    }
}
