/*
 * Adapts TCEffectAnimView play events to an optional WeAnimView.AnimListener: start and end pass
 * through, and a numeric error becomes a string.
 */
package com.lanlatix.alrivio.effect

import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView

class PlayListenerAdapter(val listener: WeAnimView.AnimListener?) :
    TCEffectAnimView.IAnimPlayListener {
    override fun onPlayStart() {
        listener?.onPlayStart()
    }

    override fun onPlayEnd() {
        listener?.onPlayEnd()
    }

    /**
     * The code is sent as its decimal text, e.g. -1 becomes "-1".
     */
    override fun onPlayError(errorCode: Int) {
        listener?.onPathResolved("$errorCode")
    }
}
