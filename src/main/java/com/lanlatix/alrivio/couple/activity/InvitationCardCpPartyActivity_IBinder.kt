/*
 * Copies the three launch extras from the activity's intent into its cpInfo, scene and ringInfo
 * fields. When the intent is null, each field keeps its current value.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.couple.data.CPInfo
import com.lanlatix.alrivio.store.data.RingInfo

/**
 * 处理将传入 Intent 参数绑定到属性的 Activity 参数绑定器。
 *
 * Intent 参数：
 * - `invitation_card_user_info` → [com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity.cpInfo]
 * - `extra_scene` → [com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity.scene]
 * - `ring_info` → [com.lanlatix.alrivio.couple.activity.InvitationCardCpPartyActivity.ringInfo]
 *
 * @see ArgumentBinder
 */
class InvitationCardCpPartyActivity_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        (target as InvitationCardCpPartyActivity).apply {
            cpInfo = if (intent == null) {
                cpInfo
            } else {
                // If the extra is missing or of another type, as? yields null, which replaces any
                // earlier cpInfo.
                intent.getParcelableExtra<Parcelable>("invitation_card_user_info") as? CPInfo
            }
            scene = if (intent == null) {
                scene
            } else {
                // An int extra wins. If extra_scene was put as a String, getIntExtra returns the
                // default, which parses that string, e.g. "3" gives 3. With neither present, scene
                // is unchanged, and a non-numeric string makes toInt throw.
                intent.getIntExtra(
                    "extra_scene",
                    intent.getStringExtra("extra_scene")?.toInt() ?: scene
                )
            }
            ringInfo = if (intent == null) {
                ringInfo
            } else {
                intent.getParcelableExtra<Parcelable>("ring_info") as? RingInfo
            }
        }
    }
}
