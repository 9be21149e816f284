package com.lanlatix.alrivio.pk.manager

/**
 * Created on first use; every caller shares the same manager.
 */
private val singlePKManagerLazy = lazy { SinglePKManager() }

fun getSinglePKManager(): SinglePKManagerApi = singlePKManagerLazy.value

val singlePKManager: SinglePKManagerApi
    @JvmName("singlePKManager")
    get() = getSinglePKManager()
