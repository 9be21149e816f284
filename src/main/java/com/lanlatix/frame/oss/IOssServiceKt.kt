/*
 * Holds one IOssService built lazily by the registered initiator.
 */
@file:JvmName("IOssServiceKt")

package com.lanlatix.frame.oss

private var ossServiceInitiator: (() -> IOssService)? = null

/**
 * Calling getIOssService before setOssServiceInitiator throws; later initiators are ignored.
 */
private val ossService by lazy { ossServiceInitiator!!.invoke() }

fun setOssServiceInitiator(initiator: () -> IOssService) {
    ossServiceInitiator = initiator
}

fun getIOssService(): IOssService = ossService
