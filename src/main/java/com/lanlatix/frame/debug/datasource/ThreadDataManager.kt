package com.lanlatix.frame.debug.datasource

/**
 * Created on first access and shared by every caller.
 */
val threadDataManager by lazy { ThreadDataManager() }
