/*
 * Exposes a single lazily created EldeViaManager through its interface type.
 */
@file:JvmName("EldeViaManagerKt")

package com.lanlatix.alrivio.eldevia.manager

val eldeViaManagerLazy = lazy { EldeViaManager() }

fun getEldeViaManager(): IEldeViaManager = eldeViaManagerLazy.value
