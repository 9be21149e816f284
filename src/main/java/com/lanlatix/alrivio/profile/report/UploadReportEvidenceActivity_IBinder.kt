/*
 * Copies launch extras into the activity's report fields. The uid and the reason accept either a
 * typed extra or a numeric string, and they keep their current value if neither is present. The
 * type and origin are read as Serializable and become null when they are absent or of another
 * type.
 */
package com.lanlatix.alrivio.profile.report

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType

class UploadReportEvidenceActivity_IBinder : ArgumentBinder {

  override fun bind(target: Any) {
    val host = target as UploadReportEvidenceActivity
    host.reportedUid = host.intent?.let {
      val defaultValue = host.reportedUid
      // For example, a string extra "42" yields 42. A non-numeric string throws
      // NumberFormatException.
      it.getLongExtra("extra_uid", it.getStringExtra("extra_uid")?.toLong() ?: defaultValue)
    } ?: host.reportedUid
    host.reportType = host.intent.let {
      if (it == null) host.reportType else it.getSerializableExtra("extra_report_type") as? ReportType
    }
    host.reportFrom = host.intent.let {
      if (it == null) host.reportFrom else it.getSerializableExtra("extra_report_from") as? ReportFrom
    }
    host.reportReason = host.intent?.let {
      val defaultValue = host.reportReason
      it.getIntExtra("extra_report_reason", it.getStringExtra("extra_report_reason")?.toInt() ?: defaultValue)
    } ?: host.reportReason
  }

}
