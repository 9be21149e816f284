/*
 * Copies three launch extras from the activity's intent into EditPartyActivity's fields; when the
 * intent is null, each field keeps its current value.
 */
package com.lanlatix.alrivio.party.eidt

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo

class EditPartyActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as EditPartyActivity
        activity.editType = if (activity.intent == null) {
            activity.editType
        } else {
            // The int extra wins. Otherwise a string extra under the same key is parsed with
            // toInt, which throws on non-numeric text, then the current field is used, then 0.
            activity.intent.getIntExtra("extra_edit_type", activity.intent.getStringExtra("extra_edit_type")?.toInt() ?: activity.editType ?: 0)
        }
        activity.activityType = if (activity.intent == null) {
            activity.activityType
        } else {
            activity.intent.getIntExtra("extra_activity_type", activity.intent.getStringExtra("extra_activity_type")?.toInt() ?: activity.activityType ?: 0)
        }
        activity.statusInfo = if (activity.intent == null) {
            activity.statusInfo
        } else {
            // Unlike the int fields, a missing or differently typed extra sets statusInfo to null
            // instead of keeping the old value.
            activity.intent.getParcelableExtra<Parcelable>("extra_activity_status_info") as? PartyActivityStatusInfo
        }
    }
}
