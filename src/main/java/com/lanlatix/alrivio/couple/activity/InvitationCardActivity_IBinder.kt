/*
 * Fills the activity's user info, scene and ring fields from its launch intent extras. A null
 * intent leaves each field unchanged, while a missing or differently typed parcelable sets it to
 * null.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.couple.data.CPInfo
import com.lanlatix.alrivio.store.data.RingInfo

class InvitationCardActivity_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as InvitationCardActivity
        activity.cpInfo =
            if (activity.getIntent() == null) activity.cpInfo else activity.getIntent()
                .getParcelableExtra<Parcelable>("invitation_card_user_info") as? CPInfo
        // Scene falls back from the int extra to a string extra parsed as an int, so "3" gives 3,
        // and then to the current value.
        activity.scene =
            if (activity.getIntent() == null) activity.scene else activity.getIntent()
                .getIntExtra("extra_scene", (activity.getIntent().getStringExtra("extra_scene"))?.toInt() ?: activity.scene)
        activity.ringInfo =
            if (activity.getIntent() == null) activity.ringInfo else activity.getIntent()
                .getParcelableExtra<Parcelable>("ring_info") as? RingInfo
    }
}
