package com.lanlatix.alrivio.profile.report

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class ReportActivity_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    // A string extra that is not a number makes toLong throw.
    val t = target as ReportActivity
    // The uid may arrive as a long or as a numeric string.
    t.reportUid = if (t.intent == null) t.reportUid else t.intent.getLongExtra("extra_uid", t.intent.getStringExtra("extra_uid")?.toLong() ?: t.reportUid)
  }
}
