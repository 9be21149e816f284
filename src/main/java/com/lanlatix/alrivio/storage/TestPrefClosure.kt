/*
 * Supplies the "pref_test" SharedPreferences from the application context in private mode (0) each
 * time it is invoked.
 */
package com.lanlatix.alrivio.storage

import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

internal object TestPrefClosure : (() -> @kotlin.jvm.JvmSuppressWildcards SharedPreferences) {
  override fun invoke(): @kotlin.jvm.JvmSuppressWildcards SharedPreferences =
      AppUtil.appContext.getSharedPreferences("pref_test", 0)
}
