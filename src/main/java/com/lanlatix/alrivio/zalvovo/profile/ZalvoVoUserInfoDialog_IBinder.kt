package com.lanlatix.alrivio.zalvovo.profile

import com.lanlatix.frame.router.RouterBinder

class ZalvoVoUserInfoDialog_IBinder: RouterBinder{
  override fun bind(target: Any) {
    // The cast fails if the binder is applied to any other type.
    val p = target as ZalvoVoUserInfoDialog
    // The uid may arrive as a string or as a long under the same key.
    p.uid = if (p.arguments == null) p.uid else p.arguments?.let { it.getLong("extra_uid", run {
      val s = p.arguments?.getString("extra_uid")
      // A string that is not a number makes toLong throw here.
      if (s != null) s.toLong() else p.uid
    } ?: 0L )} ?: 0L
  }
}
