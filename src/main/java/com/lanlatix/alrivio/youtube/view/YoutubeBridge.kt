/*
 * Receives player events from page JavaScript under the name YoutubeInterface and forwards them to
 * the callback kept by the base class. The @JavascriptInterface methods run on the WebView's
 * JavaScript thread, not the UI thread. State strings are mapped to STATE before dispatch, and
 * every event is dropped when getCallback() returns null.
 */
package com.lanlatix.alrivio.youtube.view

import android.webkit.JavascriptInterface
import jsbridge.JsBridge
import app.jsbridge.NativeMessage
import app.report.handler.ReportHandler
import app.log2.Logger2 as Logger

class YoutubeBridge(callback: YoutubeJsCallback) : JsBridgeBase<YoutubeJsCallback>(callback), JsBridge {

    /**
     * 播放器的播放状态
     */
    enum class STATE {
        /**
         * 播放器没有初始化视频
         */
        UNSTARTED,

        ENDED,
        PLAYING,
        PAUSED,
        BUFFERING,

        /**
         * 播放器初始化了视频,但没播放
         */
        CUED
    }

    /**
     * Must equal the window property the page script calls, window.YoutubeInterface.
     */
    override val interfaceName: String
        get() = "YoutubeInterface"

    @JavascriptInterface
    fun onReady() {
        Logger.i(TAG, "onReady")
        getCallback()?.onReady()
    }

    @JavascriptInterface
    fun onCurrentTime(time: Float) {
        getCallback()?.onCurrentTime(time)
    }

    @JavascriptInterface
    fun onLoadedFraction(loadedFraction: Float) {
        getCallback()?.onLoadedFraction(loadedFraction)
    }

    /**
     * 收到播放器播放状态变化事件
     */
    @JavascriptInterface
    fun onStateChange(state: String) {
        Logger.i(TAG, "onStateChange($state)")
        // Matching ignores case, so "playing" maps to PLAYING, while an unknown string matches no
        // branch and dispatches nothing.
        when {
            "UNSTARTED".equals(state, true) -> dispatchState(STATE.UNSTARTED)
            "ENDED".equals(state, true) -> dispatchState(STATE.ENDED)
            "PLAYING".equals(state, true) -> dispatchState(STATE.PLAYING)
            "PAUSED".equals(state, true) -> dispatchState(STATE.PAUSED)
            "BUFFERING".equals(state, true) -> dispatchState(STATE.BUFFERING)
            "CUED".equals(state, true) -> dispatchState(STATE.CUED)
        }
    }

    fun dispatchState(state: STATE) {
        getCallback()?.onStateChange(state)
    }

    @JavascriptInterface
    fun onVideoDuration(duration: Float) {
        getCallback()?.onVideoDuration(duration)
    }

    /**
     * 播放器出现异常
     */
    @JavascriptInterface
    fun onError(error: String) {
        // Errors are logged at error level, while the other events log at info level or not at
        // all.
        Logger.e("tag_youtube_bridge", "onError($error)")
        getCallback()?.onError(error)
    }

    override fun <T : Any?> notifyNativeMessage(message: NativeMessage<T>) {
    }

    override fun <T : Any?, R : Any?> registerMethod(method: ReportHandler<T, R>) {
    }

    companion object {
        private const val TAG = "tag_youtube_bridge"
    }
}
