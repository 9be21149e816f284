package com.lanlatix.alrivio.operation.rechargepackage.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

/**
 * Preferences are keyed per user through keyPrefix, so each account keeps its own open time.
 */
object RechargePackageLocalService : PrefStore({
        AppUtil.appContext.getSharedPreferences(
            "pref_recharge_package",
            Context.MODE_PRIVATE
        )
    },
    keyPrefix = { ProfileManager.getMyUid().toString() }) {

    // Defaults to 0 until a dialog open time is written.
    private val openTimePref = PrefValue("key_recharge_package_dialog_open_time", 0L)

    var rechargePackageDialogOpenTime by openTimePref
}
