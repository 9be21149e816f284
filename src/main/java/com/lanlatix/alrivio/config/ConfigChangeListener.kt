package com.lanlatix.alrivio.config

/**
 * 配置改变的监听器
 *
 */
interface ConfigChangeListener {
    /**
     * 当配置发生改变时
     *
     * @param type 配置类型
     * @param configList 配置列表
     */
    fun onConfigChanged(type: GlobalConfigType, configList: List<String>)
}
