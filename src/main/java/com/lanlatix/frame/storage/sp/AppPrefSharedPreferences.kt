/*
 * Top-level getter that asks the app context for the private "pref_app" SharedPreferences on every
 * access.
 */
package com.lanlatix.frame.storage.sp

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

internal val AppPrefSharedPreferences: SharedPreferences
    get() = AppUtil.appContext.getSharedPreferences("pref_app", Context.MODE_PRIVATE)
