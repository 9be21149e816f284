/*
 * Supplies a new MediaManager on each invocation, as a no-argument factory.
 */
package com.lanlatix.alrivio

import com.lanlatix.alrivio.media.MediaManager

internal object AppMediaManagerClosure2 : (() -> MediaManager) {
    override fun invoke(): MediaManager = MediaManager()
}
