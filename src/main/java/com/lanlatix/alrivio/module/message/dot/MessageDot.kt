package com.lanlatix.alrivio.module.message.dot

import com.lanlatix.frame.dot.Dot

// 消息小红点
@get:JvmName("messageDotValue")
private val messageDot: Dot by lazy {
    // Lazy, so one shared message badge exists, created on first access.
    Dot(arrayListOf(), "MessageDot")
}

fun getMessageDot(): Dot = messageDot
