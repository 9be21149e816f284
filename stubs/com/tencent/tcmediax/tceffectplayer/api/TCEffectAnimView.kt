// Stand-in for the Tencent effect player's (com.tencent.tcmediax) TCEffectAnimView, which decodes an effect
// video through JNI (Jni_MediaX) behind a licence check and renders it with OpenGL. Neither is here: the view
// stays empty, and each play reports an error (a missing file as such) and then the end of playback, on the
// main thread, so that callers move on.
package com.tencent.tcmediax.tceffectplayer.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource
import java.io.File

open class TCEffectAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface IAnimPlayListener {
        fun onPlayStart()

        fun onPlayEnd()

        fun onPlayError(errorCode: Int)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var playListener: IAnimPlayListener? = null
    private var fetchResource: IFetchResource? = null
    private var scaleType: TCEffectPlayerConstant.ScaleType? = null
    private var loopCount = 1
    private var mute = false

    fun setPlayListener(listener: IAnimPlayListener?) {
        playListener = listener
    }

    fun setFetchResource(fetchResource: IFetchResource?) {
        this.fetchResource = fetchResource
    }

    fun setScaleType(scaleType: TCEffectPlayerConstant.ScaleType?) {
        this.scaleType = scaleType
    }

    fun setLoopCount(value: Int) {
        loopCount = value
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
    }

    fun startPlay(url: String?): Int {
        val errorCode = if (url != null && File(url).isFile) ERROR_NO_RENDERER else ERROR_FILE_NOT_FOUND
        mainHandler.post {
            playListener?.onPlayError(errorCode)
            playListener?.onPlayEnd()
        }
        return errorCode
    }

    fun pause() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun stopPlay(clear: Boolean) {
        mainHandler.removeCallbacksAndMessages(null)
    }

    private companion object {
        const val ERROR_NO_RENDERER = -1001
        const val ERROR_FILE_NOT_FOUND = -1002
    }
}
