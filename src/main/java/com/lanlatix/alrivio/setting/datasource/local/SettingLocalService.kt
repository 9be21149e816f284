/*
 * Stores one Boolean flag through PrefValue in the private "pref_setting" preferences file, using
 * the same uid lambda as IMSettingLocalService.
 */
package com.lanlatix.alrivio.setting.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object SettingLocalService : PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_setting", Context.MODE_PRIVATE)
}, {
    ProfileManager.getMyUid().toString()
}) {
    var showIMSettingRedDot by PrefValue("key_show_im_setting_red_dot", true)
}
