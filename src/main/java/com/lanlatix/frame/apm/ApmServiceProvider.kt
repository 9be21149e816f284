@file:JvmName("APMServiceKt")

package com.lanlatix.frame.apm

import config.ApmConfig

/**
 * Created on first getApmService() call and reused afterwards; lazy defaults to synchronized
 * initialization.
 */
private val apmService = lazy { ApmServiceImpl() }
fun getApmService(): ApmService = apmService.value

/**
 * APM 初始化
 */
fun init(config: ApmConfig) = ApmServiceImpl.init(config)
