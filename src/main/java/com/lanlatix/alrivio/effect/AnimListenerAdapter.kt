/*
 * Forwards events from the animplayer library's IAnimListener to an optional
 * WeAnimView.AnimListener, passing start and completion straight through and turning a failure
 * into one text message.
 */
package com.lanlatix.alrivio.effect

import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

class AnimListenerAdapter(private val listener: WeAnimView.AnimListener?) : IAnimListener {
    override fun onVideoStart() {
        listener?.onPlayStart()
    }

    /**
     * Per-frame render events are not passed on, and neither are destroy events.
     */
    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
    }

    override fun onVideoComplete() {
        listener?.onPlayEnd()
    }

    override fun onVideoDestroy() {
    }

    /**
     * Both failure fields are joined into one string, e.g. type 3 with message "x" arrives as
     * "errorType:3, errorMsg:x".
     */
    override fun onFailed(errorType: Int, errorMsg: String?) {
        listener?.onPathResolved("errorType:$errorType, errorMsg:$errorMsg")
    }

    override fun onVideoConfigReady(config: AnimConfig): Boolean {
        return super.onVideoConfigReady(config)
    }
}
