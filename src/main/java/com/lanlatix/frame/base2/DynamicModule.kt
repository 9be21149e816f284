package com.lanlatix.frame.base2

import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import install.InstallListener

/**
 * Receives Play split install state updates and passes the results on to install listeners.
 */
interface DynamicModule : InstallListener, SplitInstallStateUpdatedListener {

    /**
     * aab动态包名称
     */
    val featureName: String

    /**
     * 当前是否安装
     */
    val isInstalled: Boolean

    /**
     * 是否要允许用户确定安装
     */
    val isUserConfirmable: Boolean

    /**
     * 是否支持动态化特性
     */
    val isSupported: Boolean

    /**
     * 安装编号
     */
    var sessionId: Int

    /**
     * 安装状态码
     */
    val state: Int

    /**
     * 安装失败的情况下，安装失败错误码
     */
    val errorCode: Int

    /**
     * 主动注册module，容错处理
     */
    fun register()
}
