/*
 * Fills UserProfileActivity's uid, tabIndex and fromTab from its launch intent; the cast means any
 * other target throws ClassCastException.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class UserProfileActivity_IBinder : ArgumentBinder {
  // Copies launch arguments from the intent; a missing extra keeps the activity's current value
  override fun bind(inject: Any) {
    val target = inject as UserProfileActivity
    // A uid sent as a long is read directly; one sent as the String "42" falls to the default,
    // parsed to 42L.
    target.uid = if (target.intent == null) target.uid else target.intent.getLongExtra("extra_uid", target.intent.getStringExtra("extra_uid")?.toLong() ?: target.uid)
    // Same fallback as uid: a numeric String extra is parsed with toInt.
    target.tabIndex = if (target.intent == null) target.tabIndex else target.intent.getIntExtra("extra_tab_index", target.intent.getStringExtra("extra_tab_index")?.toInt() ?: target.tabIndex)
    target.fromTab = if (target.intent == null) target.fromTab else target.intent.getStringExtra("tab")
  }
}
