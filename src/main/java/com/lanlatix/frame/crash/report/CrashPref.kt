package com.lanlatix.frame.crash.report

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

/**
 * The last crash, kept as JSON until it has been reported on a later start.
 */
object CrashPref {
    private const val PREF_NAME = "pref_crash"
    private const val KEY_LAST_CRASH = "last_crash"

    private val prefs: SharedPreferences by lazy {
        AppUtil.appContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Written while the process is going down, so the write is committed at once.
     */
    var lastCrash: String
        get() = prefs.getString(KEY_LAST_CRASH, "").orEmpty()
        set(value) {
            prefs.edit().putString(KEY_LAST_CRASH, value).commit()
        }
}
