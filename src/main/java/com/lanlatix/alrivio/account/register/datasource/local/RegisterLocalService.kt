/*
 * Stores register-flow values in the private "pref_register" shared preferences file, such as the
 * epoch-millisecond time the register push was last shown.
 */
package com.lanlatix.alrivio.account.register.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as Preference

object RegisterLocalService : PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_register", Context.MODE_PRIVATE)
}) {
    /**
     * 上次注册推送的展示时间
     */
    var lastRegisterPushShowTime: Long by Preference("key_last_register_push_show_time", 0L)
}
