/*
 * Binds fragment arguments into ProfileFragment, and with no arguments userUid keeps its value.
 */
package com.lanlatix.alrivio.profile.userprofile.profile

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

// Copies the "extra_uid" argument into ProfileFragment.userUid
class ProfileFragment_IBinder: ArgumentBinder {
  override fun bind(target: Any) {
    val host = target as ProfileFragment
    val bundle = if (host.arguments == null) null else host.arguments
    if (bundle == null) {
      host.userUid = host.userUid
    } else {
      // A long extra wins; otherwise a numeric string such as "42" gives 42, and otherwise userUid
      // stays unchanged.
      host.userUid = bundle.getLong("extra_uid",bundle.getString("extra_uid")?.toLong() ?: host.userUid)
    }
  }
}
