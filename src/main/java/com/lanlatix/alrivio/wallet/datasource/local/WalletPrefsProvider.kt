/*
 * Opens the private pref_wallet SharedPreferences from the application context each time it is
 * invoked.
 */
package com.lanlatix.alrivio.wallet.datasource.local

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

internal object WalletPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = AppUtil.appContext.getSharedPreferences("pref_wallet", Context.MODE_PRIVATE)
}
