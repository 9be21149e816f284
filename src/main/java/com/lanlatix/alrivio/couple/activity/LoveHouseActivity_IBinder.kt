/*
 * Copies the extra_cp_uid launch extra into LoveHouseActivity.targetUid, keeping the existing
 * value when the intent is null.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

public class LoveHouseActivity_IBinder : ArgumentBinder {
    public override fun bind(target: Any) {
        target as LoveHouseActivity
        var intent = target.intent
        // A stored long wins. Otherwise a string extra such as "42" is parsed to 42. With neither,
        // targetUid stays unchanged.
        target.targetUid = if (intent == null) target.targetUid else intent.getLongExtra("extra_cp_uid", intent.getStringExtra("extra_cp_uid")?.toLong() ?: target.targetUid)
    }
}
