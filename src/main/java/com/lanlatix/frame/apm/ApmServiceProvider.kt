@file:JvmName("APMServiceKt")

package com.lanlatix.frame.apm

/**
 * Created on first apmService read and reused afterwards; lazy defaults to synchronized
 * initialization.
 */
val apmService: ApmService by lazy { ApmServiceImpl() }

/**
 * APM 初始化
 */
fun init(config: ApmConfig) = ApmServiceImpl.init(config)
