/*
 * Presenter contract that observes a ConfigView, refreshes config and reports readiness.
 */
package com.lanlatix.alrivio.config

import com.lanlatix.frame.frame.FrameObserver

interface ConfigPresenter : FrameObserver<ConfigView> {
    fun refreshConfig()

    fun isConfigReady(): Boolean
}
