// Stand-in for VAP's (com.tencent.qgame.animplayer) AnimView, which decodes an alpha MP4 with MediaCodec and
// draws it with OpenGL. Neither is here: the view stays empty, and each play reports a failure (a missing
// file as such) and then the end of playback, on the main thread, so that callers move on.
package com.tencent.qgame.animplayer

import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

open class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var animListener: IAnimListener? = null
    private var fetchResource: IFetchResource? = null
    private var scaleType = ScaleType.FIT_CENTER
    private var loop = 1
    private var mute = false

    fun setAnimListener(listener: IAnimListener?) {
        animListener = listener
    }

    fun setFetchResource(fetchResource: IFetchResource?) {
        this.fetchResource = fetchResource
    }

    fun setScaleType(type: ScaleType) {
        scaleType = type
    }

    fun setLoop(playLoop: Int) {
        loop = playLoop
    }

    fun setMute(isMute: Boolean) {
        mute = isMute
    }

    fun startPlay(file: File) {
        val (errorType, errorMsg) = if (file.isFile) {
            ERROR_TYPE_DECODE to "no video decoder or renderer"
        } else {
            ERROR_TYPE_FILE to "file not found: $file"
        }
        fail(errorType, errorMsg)
    }

    /** Plays the video at [assetsPath] of the app's assets. */
    fun startPlay(assetManager: AssetManager, assetsPath: String) {
        if (runCatching { assetManager.open(assetsPath).close() }.isSuccess) {
            fail(ERROR_TYPE_DECODE, "no video decoder or renderer")
        } else {
            fail(ERROR_TYPE_FILE, "asset not found: $assetsPath")
        }
    }

    private fun fail(errorType: Int, errorMsg: String) {
        mainHandler.post {
            animListener?.onFailed(errorType, errorMsg)
            animListener?.onVideoComplete()
        }
    }

    /** Whether a video is playing; the stand-in never plays one. */
    fun isRunning(): Boolean = false

    fun stopPlay() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    private companion object {
        const val ERROR_TYPE_DECODE = 10002
        const val ERROR_TYPE_FILE = 10007
    }
}
