/*
 * Copies the couple_type and couple_type_general intent extras into RankActivity's initType and
 * initTab.
 */
package com.lanlatix.alrivio.rank

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RankActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        with(target as RankActivity) {
            // The Int extra is read first. If it is missing, a String extra is parsed with toInt.
            // With no intent, the field keeps its current value.
            initType = (intent?.getIntExtra("couple_type", intent?.getStringExtra("couple_type")?.toInt() ?: initType) ?: initType)
            initTab = (intent?.getIntExtra("couple_type_general", intent?.getStringExtra("couple_type_general")?.toInt() ?: initTab) ?: initTab)
        }
    }
}
