/*
 * Refreshes the manager's emotion packages from the network or local storage. Every path ends by
 * notifying listeners with a copy of the current list.
 */
package com.lanlatix.alrivio.emotion.manager

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class EmotionManagerGetEmotionPackagesClosure(
    private val forceNet: Boolean,
    private val manager: EmotionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 强制刷新或距上次更新超过 30 分钟时，先从网络拉取
        if (forceNet || System.currentTimeMillis() - manager.lastUpdateTime > 1800000L) {
            if (manager.getRemoteEmotionPackages() is Resource.Success<*>) {
                manager.notifyEmotionPackages(manager.copyEmotionPackages())
                return
            }
        }
        // Only an empty in-memory list triggers the fallbacks: local load first, then the network,
        // which is not retried when forceNet already failed above.
        if (manager.emotionPackages.isEmpty()) {
            if (manager.loadLocalEmotionPackages() is Resource.Success<*>) {
                manager.notifyEmotionPackages(manager.copyEmotionPackages())
                return
            }
            if (!forceNet && manager.getRemoteEmotionPackages() is Resource.Success<*>) {
                manager.notifyEmotionPackages(manager.copyEmotionPackages())
                return
            }
        }
        // Reached when every attempt failed or the list was not empty, so listeners still get the
        // current list, possibly stale or empty.
        manager.notifyEmotionPackages(manager.copyEmotionPackages())
    }
}
