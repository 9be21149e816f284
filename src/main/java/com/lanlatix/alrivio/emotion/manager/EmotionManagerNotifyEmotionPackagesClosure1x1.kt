/*
 * Per-listener callback that passes the same package list reference to each listener's
 * onEmotionPackagesUpdate.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.alrivio.emotion.data.EmotionPackage
import emotionlistener.EmotionListener

internal class EmotionManagerNotifyEmotionPackagesClosure1x1(
    private val packages: List<EmotionPackage>,
) : (EmotionListener) -> Unit {
    override fun invoke(it: EmotionListener) {
        it.onEmotionPackagesUpdate(packages)
    }
}
