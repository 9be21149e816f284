/*
 * Keeps two device-ID strings in a private SharedPreferences file, each read and written through
 * its own keyed PrefValue delegate.
 */
package com.lanlatix.frame.deviceid.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil

/**
 * 设备ID的本地持久化，只是单纯的本地存储
 */
internal object DeviceIdLocalService : PrefStore({ AppUtil.appContext.getSharedPreferences("pref_dev_id", Context.MODE_PRIVATE) }) {
    private val devIdPref = PrefValue("key_dev_id", "")
    private val newDevIdPref = PrefValue("key_dev_id_new", "")

    var devId: String by devIdPref

    var newDeviceId: String by newDevIdPref
}
