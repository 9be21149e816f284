/*
 * Returns SharedPreferences for a name and mode, given an existing SharedPreferences.
 */
package app.prefs

import android.content.SharedPreferences

interface PreferenceProvider {

    /**
     * 获取偏好设置对象
     */
    fun getPreferences(name: String, mode: Int, prefs: SharedPreferences): SharedPreferences

}
