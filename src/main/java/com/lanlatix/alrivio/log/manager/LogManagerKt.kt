/*
 * Holds one lazily created LogManager shared by all callers.
 */
package com.lanlatix.alrivio.log.manager

/**
 * Renaming the JVM getter avoids a clash with getLogManager(), which would otherwise have the same
 * JVM signature.
 */
@get:JvmName("logManagerValue")
val logManager: ILogManager by lazy { LogManager() }

fun getLogManager(): ILogManager = logManager
