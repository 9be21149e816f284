/*
 * Exposes one lazily created WealthLevelManager as a WealthLevelRepository, built on the first
 * call to getWealthLevelManager.
 */
package com.lanlatix.alrivio.wealthlevel

import app.profile.wealth.WealthLevelRepository

@get:JvmName("wealthLevelManagerValue")
private val wealthLevelManager: WealthLevelRepository by lazy {
    WealthLevelManager()
}

fun getWealthLevelManager(): WealthLevelRepository {
    return wealthLevelManager
}
