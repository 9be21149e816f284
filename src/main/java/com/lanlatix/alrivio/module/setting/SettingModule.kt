package com.lanlatix.alrivio.module.setting

import com.lanlatix.frame.base2.BaseDynamicModule

object SettingModule : BaseDynamicModule<ISettingService>(ISettingService::class), ISettingService {

    /**
     * The feature name is returned as the fixed string "setting".
     */
    override fun getFeatureName(): String {
        return "setting"
    }

    override fun emptyService(): ISettingService {
        // 模块未加载时使用的空实现
        return object : ISettingService {

            /**
             * Returns null so callers can tell the setting module has not been loaded.
             */
            override fun getService(): ISettingService? {
                return null
            }
        }
    }
}
