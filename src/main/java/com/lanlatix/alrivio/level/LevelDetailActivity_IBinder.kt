/*
 * Copies three extras from the activity's launching intent into LevelDetailActivity's fields,
 * accepting each value either in its own type or as a String.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

public class LevelDetailActivity_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    val t: LevelDetailActivity = target as LevelDetailActivity
    // A Long extra wins. Otherwise a String extra is parsed, then the current value is kept, then
    // 0 is used; a String "42" gives 42. With no intent the field is left unchanged.
    t.uid = if (t.intent == null) t.uid else t.intent.getLongExtra("extra_uid", (t.intent.getStringExtra("extra_uid")?.toLong()?:t.uid?:0L))
    t.levelDialog = if (t.intent == null) t.levelDialog else t.intent.getBooleanExtra("level_dialog", (t.intent.getStringExtra("level_dialog")?.toBoolean()?:t.levelDialog?:false))
    t.rewardType = if (t.intent == null) t.rewardType else t.intent.getIntExtra("level_reward_type", (t.intent.getStringExtra("level_reward_type")?.toInt()?:t.rewardType?:0))
  }
}
