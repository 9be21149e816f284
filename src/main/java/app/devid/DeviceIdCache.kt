/*
 * Keeps two device ID strings in the private preference file pref_dev_id; writes use apply, so
 * they are asynchronous, and only the new ID has a getter.
 */
package app.devid

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

/**
 * Description: 设备 ID 缓存
 */
object DeviceIdCache {

    private const val KEY_DEV_ID = "key_dev_id"
    private const val KEY_DEV_ID_NEW = "key_dev_id_new"

    private val devIdPrefs: SharedPreferences =
        AppUtil.getContext().getSharedPreferences("pref_dev_id", Context.MODE_PRIVATE)

    /**
     * Yields an empty string when nothing is stored.
     */
    val devIdNew: String
        get() = devIdPrefs.getString(KEY_DEV_ID_NEW, "") ?: ""

    fun setDevId(value: String) {
        devIdPrefs.edit().putString(KEY_DEV_ID, value).apply()
    }

    fun setDevIdNew(value: String) {
        devIdPrefs.edit().putString(KEY_DEV_ID_NEW, value).apply()
    }
}
