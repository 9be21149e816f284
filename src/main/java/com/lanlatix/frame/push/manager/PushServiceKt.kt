package com.lanlatix.frame.push.manager

/**
 * Created on first access, so every caller shares one instance.
 */
val pushService: PushServiceApi by lazy { PushService() }

fun getPushService(): PushServiceApi = pushService
