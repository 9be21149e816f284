/*
 * Sets FamilyHomeActivity.familyId from the launch intent.
 */
package com.lanlatix.alrivio.family.home

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class FamilyHomeActivity_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        target as FamilyHomeActivity
        // A Long extra wins; otherwise a String extra such as "42" gives 42; otherwise the current
        // familyId stays.
        target.familyId = target.intent?.getLongExtra("family_id", target.intent?.getStringExtra("family_id")?.toLong() ?: target.familyId) ?: target.familyId
    }

}
