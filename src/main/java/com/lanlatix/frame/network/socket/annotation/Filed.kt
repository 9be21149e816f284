package com.lanlatix.frame.network.socket.annotation

/**
 * 字段
 *
 * 用于在消息对象中标注字段的key [value]。
 *
 */

@Retention(AnnotationRetention.RUNTIME)
annotation class Filed(val value: String)
