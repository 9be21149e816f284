package com.lanlatix.alrivio.module.setting

import com.lanlatix.frame.base2.ServiceProvider

/**
 * 设置模块
 */
interface ISettingService: ServiceProvider<ISettingService> {
}
