package com.lanlatix.frame.crash.report

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import storage.mmkv.PrefsDelegate

/**
 * The preferences are fetched by the lambda, not at object creation.
 */
object CrashPref : PrefsDelegate({
    AppUtil.h().getSharedPreferences("pref_crash", Context.MODE_PRIVATE)
}) {

    // Defaults to an empty string when no report was saved.
    private val crashReportJsonPref: PrefKey<String> = PrefKey("key_crash_report_json", "")
    var crashReportJson: String by crashReportJsonPref
}
