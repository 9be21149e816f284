package com.lanlatix.alrivio.log.manager

/**
 * One shared instance, created on first access; the default lazy mode synchronizes threads.
 */
val logManager: LogUploadService by lazy { LogManager() }
