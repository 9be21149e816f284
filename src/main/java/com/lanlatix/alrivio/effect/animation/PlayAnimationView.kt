package com.lanlatix.alrivio.effect.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener

/**
 * An alpha-video player view that can take a plain start/end listener and hide itself when a play
 * ends.
 */
class PlayAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AnimView(context, attrs, defStyleAttr) {

    /** What a play reports: its start and its end. */
    interface AnimListener {
        fun onStart()

        fun onCompleted()
    }

    private var autoDismiss = true

    /** Whether the view hides itself once a play ends (true unless set otherwise). */
    fun autoDismiss(dismiss: Boolean) {
        autoDismiss = dismiss
    }

    fun setAnimListener(listener: AnimListener) {
        setAnimListener(object : IAnimListener {
            override fun onVideoStart() = listener.onStart()

            override fun onVideoComplete() {
                if (autoDismiss) visibility = View.GONE
                listener.onCompleted()
            }

            override fun onVideoDestroy() = Unit

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) = Unit

            override fun onFailed(errorType: Int, errorMsg: String?) = Unit
        })
    }
}
