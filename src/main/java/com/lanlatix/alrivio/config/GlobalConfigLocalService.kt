/*
 * Persists the global config cache as one JSON string under the configMap key in the private
 * pref_global_config preferences, with an empty string as the default when nothing is stored yet.
 */
package com.lanlatix.alrivio.config

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore as PreferenceStore
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PreferenceItem

/**
 * 全局配置本地存储
 */
object GlobalConfigLocalService : PreferenceStore({
    AppUtil.application.getSharedPreferences("pref_global_config", Context.MODE_PRIVATE)
}) {
    /**
     * 全局配置缓存，key 为配置类型，value 为配置列表
     */
    var configMap: String by PreferenceItem("configMap", "")
}
