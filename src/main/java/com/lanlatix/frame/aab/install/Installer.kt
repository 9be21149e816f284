/*
 * Contract for starting, canceling and querying split installs of a DynamicModule, implemented by
 * ModuleInstaller.
 */
package com.lanlatix.frame.aab.install

import com.lanlatix.frame.base2.DynamicModule

interface Installer {
    // 开启安装
    fun install(module: DynamicModule)
    // 取消安装
    fun cancel(module: DynamicModule)
    // 当前是不是在下载中
    fun isDownloading(module: DynamicModule): Boolean
    // 传入的动态化模块是否安装过的
    fun isInstalled(module: DynamicModule): Boolean
}
