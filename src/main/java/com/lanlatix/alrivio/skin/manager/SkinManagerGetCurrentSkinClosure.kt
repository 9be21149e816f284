/*
 * Runs the getCurrentSkin flow. With forceNet set, a valid fetched skin is saved and applied, and
 * then its package is fetched. If that fetch succeeds, the skin is applied and the flow ends; if
 * fetching the info or the package fails, the flow falls through to the cached skin. An invalid
 * fetched skin clears the skin and stops. The cached step clears and resets when the cached skin
 * is null or invalid. A valid cached skin is applied only when its package fetch succeeds.
 */
package com.lanlatix.alrivio.skin.manager

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class SkinManagerGetCurrentSkinClosure(
    private val forceNet: Boolean,
    private val manager: SkinManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // load skin from net
        if (forceNet) {
            when (val newSkinRes = manager.fetchSkinInfoFromNet()) {
                is Resource.Success -> {
                    val newSkin = newSkinRes.data
                    if (newSkin.isValid()) {
                        manager.saveCurrentSkinInfo(newSkin)
                        manager.applyCurrentSkin()
                        when (manager.downloadSkin(newSkin)) {
                            is Resource.Failure -> {
                                // fall back to the cached skin
                            }
                            is Resource.Success -> {
                                manager.applySkin(newSkin)
                                return
                            }
                        }
                    } else {
                        manager.clearSkin()
                        return
                    }
                }
                is Resource.Failure -> {
                    // no-op
                }
            }
        }
        // fall back to the cached skin, reset when there is no valid one
        when (val cachedSkin = manager.getCachedSkinInfo()) {
            null -> {
                manager.clearSkin()
                manager.resetSkinState()
            }
            else -> {
                if (cachedSkin.isValid()) {
                    when (manager.downloadSkin(cachedSkin)) {
                        is Resource.Failure -> {
                        }
                        is Resource.Success -> {
                            manager.applySkin(cachedSkin)
                        }
                    }
                } else {
                    manager.clearSkin()
                    manager.resetSkinState()
                }
            }
        }
    }
}
