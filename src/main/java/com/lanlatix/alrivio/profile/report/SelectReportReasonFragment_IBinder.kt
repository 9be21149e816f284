/*
 * Copies the fragment's argument Bundle into its public report fields. When arguments is null,
 * every field keeps its current value. Otherwise each field is replaced from its key. A missing
 * key or a value of the wrong type leaves reportType, reportFrom, reportItemList or extraParams
 * null, overriding their defaults.
 */
package com.lanlatix.alrivio.profile.report

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType

class SelectReportReasonFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val fragment = target as SelectReportReasonFragment
        fragment.uid = if (fragment.arguments == null) {
            fragment.uid
        } else {
            val bundle = fragment.arguments
            if (bundle != null) {
                // The uid may also arrive as a string argument
                val uidString = fragment.arguments?.getString("extra_uid")
                // getLong returns the default when the key is absent or holds a String. The
                // default is the parsed string, so "42" gives 42. A non-numeric string makes
                // toLong throw NumberFormatException.
                bundle.getLong("extra_uid", uidString?.toLong() ?: fragment.uid)
            } else {
                0L
            }
        }
        fragment.reportType = if (fragment.arguments == null) {
            fragment.reportType
        } else {
            // The as? cast yields null for a missing key or another type, which replaces the
            // default OTHER.
            fragment.arguments?.getSerializable("extra_report_type") as? ReportType
        }
        fragment.reportItemList = if (fragment.arguments == null) {
            fragment.reportItemList
        } else {
            fragment.arguments?.getStringArrayList("extra_report_items")
        }
        fragment.reportFrom = if (fragment.arguments == null) {
            fragment.reportFrom
        } else {
            fragment.arguments?.getSerializable("extra_report_from") as? ReportFrom
        }
        fragment.extraParams = if (fragment.arguments == null) {
            fragment.extraParams
        } else {
            fragment.arguments?.getString("extra_params")
        }
    }
}
