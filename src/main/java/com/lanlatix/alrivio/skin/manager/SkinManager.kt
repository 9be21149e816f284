package com.lanlatix.alrivio.skin.manager

/**
 * Created on first access; the default lazy mode synchronizes initialization across threads.
 */
private val skinManager: Lazy<SkinManager> = lazy { SkinManager() }

fun getSkinManager(): SkinManager {
    return skinManager.value
}
