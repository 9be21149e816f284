/*
 * Binds ISettingService to the dynamic feature named "setting"; createService returns an
 * implementation whose service property is null, since the interface declares no calls of its own.
 */
package com.lanlatix.alrivio.module.setting

import com.lanlatix.frame.base2.BaseDynamicModule

object SettingModule : BaseDynamicModule<ISettingService>(ISettingService::class), ISettingService {

    override val featureName: String
        get() = "setting"

    override fun createService(): ISettingService {
        // 模块未加载时使用的空实现
        return object : ISettingService {

            override val service: ISettingService?
                get() = null
        }
    }
}
