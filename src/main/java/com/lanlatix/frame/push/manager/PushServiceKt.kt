/*
 * One lazily created PushService, shared app-wide, with a Java-callable getter.
 */
package com.lanlatix.frame.push.manager

val pushService: PushServiceApi by lazy { PushService() }

@JvmName("pushServiceApi")
fun getPushService(): PushServiceApi = pushService
