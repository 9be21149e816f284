package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

// Copies the dialog's arguments into its fields, keeping the current values as fallback.
class HighLevelUpgradeDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {

        val t = target as HighLevelUpgradeDialog
        // A stored int wins; otherwise a numeric string under the same key is parsed, falling back
        // to the current type, then 0.
        t.type = if (t.arguments == null) t.type else t.arguments!!.getInt("level_reward_type", (if (t.arguments != null) t.arguments!!.getString("level_reward_type")?.toInt() else null) ?: t.type ?: 0)
    }
}
