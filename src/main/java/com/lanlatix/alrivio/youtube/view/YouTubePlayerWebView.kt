/*
 * Hosts the YouTube IFrame player in a WebView, built from an inline HTML template, and drives it
 * through the YoutubePlayer interface. loadPlayerPage loads the template with the configured base
 * URL and player vars. It also arms a 15-second timeout that reloads the page once if ready never
 * arrives. Commands are sent as javascript: URLs through runJavascript, which runs them only after
 * playerReady is set; before that it reloads the page and drops the command. Player events come
 * back from page script through YoutubeBridge on a non-UI thread and become Messages. A
 * main-looper handler hands those Messages to the listener. destroy clears the listener, pending
 * messages and the poster bitmap before the base teardown.
 */
package com.lanlatix.alrivio.youtube.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.lanlatix.frame.webview.BaseWebView
import jsbridge.JsBridge
import app.log2.Logger2 as Logger
import web.CommonWebViewClient

class YouTubePlayerWebView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseWebView(ctx, attrs, defStyle), YoutubePlayer {

    // region fields
    /**
     * 播放器已经加载完毕
     */
    var playerReady: Boolean = false
        private set
    /**
     * Both the page load and the timeout retry read this, so its baseUrl and playerVars shape
     * every reload.
     */
    var playerConfig: PlayerConfig = PlayerConfig.build()

    /**
     * 默认的加载视频的图片
     */
    var defaultVideoPoster: Bitmap? = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)

    /**
     * 加载视频异常时是否显示toast
     */
    var showErrorToast: Boolean = true
    // endregion fields

    // region PlayerListener
    private var playerListener: YoutubePlayerListener? = null

    /**
     * 设置播放状态监听
     */
    override fun setPlayerListener(listener: YoutubePlayerListener?) {
        // Null is accepted and silences every callback, because handleMessage uses safe calls.
        playerListener = listener
    }
    // endregion PlayerListener

    private val handler = object : Handler(Looper.getMainLooper()) {
        // The handler is bound to the main looper, so listener callbacks always arrive on the UI
        // thread whichever thread sent them.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each case casts msg.obj with as? and falls back to a default when it is missing or
            // of another type: UNSTARTED for state, 0f for numbers, null for errors.
            when (msg.what) {
                MSG_ON_READY -> playerListener?.onReady()
                MSG_ON_STATE_CHANGED -> playerListener?.onStateChange(msg.obj as? YoutubeBridge.STATE ?: YoutubeBridge.STATE.UNSTARTED)
                MSG_ON_ERROR -> playerListener?.onError(msg.obj as? String)
                MSG_ON_CURRENT_TIME -> playerListener?.onProgress((msg.obj as? Float) ?: 0f)
                MSG_ON_LOADED_FRACTION -> playerListener?.onBufferedFraction((msg.obj as? Float) ?: 0f)
                MSG_ON_VIDEO_DURATION -> playerListener?.onDuration((msg.obj as? Float) ?: 0f)
            }
        }
    }

    /**
     * 初始化播放器超时的任务
     */
    private val initTimeoutTask = Runnable {
        // Runs on the main thread 15 s after loadPlayerPage and does not repost itself, so at most
        // one reload follows each arming; it uses whatever playerConfig is current.
        if (!playerReady) {
            Logger.w(TAG, "player not initialize yet")
            // 再次重试 loadPlayerPage
            loadDataWithBaseURL(playerConfig.baseUrl, buildPlayerHtml(), "text/html", "utf-8", null)
        }
    }

    // region lifecycle
    override fun destroy() {
        // The listener is cleared first so messages already queued cannot reach it during
        // teardown.
        playerListener = null
        // stopVideo is sent only when ready, because the page's player object exists only after
        // the IFrame API has created it.
        if (playerReady) {
            loadUrl("javascript:stopVideo()")
        }
        playerReady = false
        handler.removeCallbacks(initTimeoutTask)
        // Passing null removes every pending message and runnable, including queued listener
        // events and reloads posted by runJavascript.
        handler.removeCallbacksAndMessages(null)
        // Once recycled and nulled, the chrome client's fallback yields null instead of a recycled
        // bitmap.
        defaultVideoPoster?.let {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        defaultVideoPoster = null
        // The base teardown runs last, after the JavaScript call above has been issued.
        super.destroy()
    }
    // endregion lifecycle

    // region WebView 相关配置
    override fun initSettings() {
        settings.apply {
            // JavaScript is required both by the player template and by the bridge's callbacks.
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            // Lets playVideo and loadVideo, called from code, start playback without a tap.
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存
        }
    }

    override fun initChromeClient() {
        webChromeClient = object : WebChromeClient() {
            // Uses the WebView's own poster when one exists, otherwise the 1x1 bitmap held by this
            // view, which is null after destroy.
            override fun getDefaultVideoPoster(): Bitmap? {
                val poster = super.getDefaultVideoPoster()
                return poster ?: this@YouTubePlayerWebView.defaultVideoPoster
            }
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun initWebViewClient() {
        webViewClient = object : CommonWebViewClient(this) {
            // Returning false makes the WebView load every navigation itself instead of handing it
            // to the system.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }
        }
    }
    // endregion WebView 相关配置

    /**
     * 初始化播放器
     *
     * @param config 播放器参数对象
     */
    fun loadPlayerPage(config: PlayerConfig? = null, enableTimeout: Boolean = true) {
        // A null config keeps the previous playerConfig, so a plain reload reuses the same base
        // URL and vars.
        if (config != null) {
            playerConfig = config
        }
        loadDataWithBaseURL(playerConfig.baseUrl, buildPlayerHtml(), "text/html", "utf-8", null)
        if (enableTimeout) {
            // Removing before posting keeps only one pending timeout on repeated calls; with
            // enableTimeout false an earlier timeout still stays scheduled.
            handler.removeCallbacks(initTimeoutTask)
            handler.postDelayed(initTimeoutTask, 15000L)
        }
    }

    /**
     * 执行js语句
     */
    fun runJavascript(url: String) {
        Logger.i(TAG, "loadJs: $url")
        // Before ready, the command is neither queued nor replayed: the page is reloaded on the
        // main thread and the call returns. For example, play() issued early causes a reload and
        // no playback, so callers must repeat it after onReady.
        if (!playerReady) {
            handler.post {
                loadDataWithBaseURL(playerConfig.baseUrl, buildPlayerHtml(), "text/html", "utf-8", null)
            }
            Logger.w(TAG, "player not initialize yet")
            return
        }
        // Posting moves loadUrl onto the main thread, so runJavascript may be called from any
        // thread.
        handler.post {
            loadUrl(url)
        }
    }

    /**
     * 构建播放器的 html 代码
     */
    fun buildPlayerHtml(): String {
        // The placeholder sits where the template expects the YT.Player playerVars object, so
        // playerConfig.playerVars must be JavaScript object-literal text; every occurrence of the
        // placeholder is replaced.
        return YOUTUBE_PAGE_BASE.replace(PLAYER_VARS_PARAM, playerConfig.playerVars)
    }

    // region YouTubePlayer
    override fun createJsBridge(): JsBridge {
        // Bridge callbacks arrive on the WebView's JavaScript thread, so each is turned into a
        // Message for the main-looper handler instead of calling the listener directly.
        return YoutubeBridge(object : YoutubeJsCallback {
            override fun onReady() {
                // The flag is set before the message is delivered, so runJavascript calls from
                // here on execute instead of reloading. Removing the timeout keeps a pending retry
                // from wiping the now-live player.
                playerReady = true
                handler.removeCallbacks(initTimeoutTask)
                handler.sendEmptyMessage(MSG_ON_READY)
            }

            override fun onStateChange(state: YoutubeBridge.STATE) {
                // Message.obtain takes a pooled message with the enum in obj, and sendToTarget
                // queues it on handler.
                val msg: Message = Message.obtain(handler, MSG_ON_STATE_CHANGED, state)
                msg.sendToTarget()
            }

            override fun onError(error: String) {
                Logger.i(TAG, "YoutubeJSCallback, onError: $error")
                //  MSG_ON_ERROR
                val msg: Message = Message.obtain(handler, MSG_ON_ERROR, error)
                msg.sendToTarget()
            }

            override fun onCurrentTime(currentTime: Float) {
                //  MSG_ON_CURRENT_TIME
                val msg: Message = Message.obtain(handler, MSG_ON_CURRENT_TIME, currentTime)
                // The Float is boxed into obj and read back with as? Float in handleMessage.
                msg.sendToTarget()
            }

            override fun onVideoDuration(duration: Float) {
                //  MSG_ON_VIDEO_DURATION
                val msg: Message = Message.obtain(handler, MSG_ON_VIDEO_DURATION, duration)
                msg.sendToTarget()
            }

            override fun onLoadedFraction(loadedFraction: Float) {
                //  MSG_ON_LOADED_FRACTION
                val msg: Message = Message.obtain(handler, MSG_ON_LOADED_FRACTION, loadedFraction)
                msg.sendToTarget()
            }
        })
    }

    override fun play() {
        runJavascript("javascript:playVideo()")
    }

    override fun pause() {
        runJavascript("javascript:pauseVideo()")
    }

    fun playSound(soundName: String) {
    }

    /**
     * The range is inclusive: 0 and 100 are sent, while 150 or -1 only logs a warning.
     */
    override fun setVolume(volume: Int) {
        if (volume in 0..100) {
            runJavascript("javascript:setVolume($volume)")
        } else {
            Logger.w(TAG, "Volume must be between 0 and 100")
        }
    }

    fun setMute(isMute: Boolean) {
        if (isMute) {
            runJavascript("javascript:mute()")
        } else {
            runJavascript("javascript:unMute()")
        }
    }

    override fun seekTo(seconds: Int) {
        // The page's seekToVideo calls player.seekTo(position, true).
        runJavascript("javascript:seekToVideo($seconds)")
    }

    /**
     * Example: loadVideo("abc", -5, true) ends up running loadVideo('abc', 0).
     */
    override fun loadVideo(videoId: String, startSeconds: Int, autoPlay: Boolean) {
        var start = startSeconds
        if (start < 0) {
            // 不支持设置负数的开始时间
            start = 0
        }
        // 转义 videoId 中的反斜杠和单引号,避免拼接进 js 语句时被注入
        val safeVideoId = videoId.replace("\\", "\\\\").replace("'", "\\'")
        // The page's loadVideo calls loadVideoById, which starts playing, while cueVideo calls
        // cueVideoById, which leads to the CUED state.
        if (autoPlay) {
            // 加载加载对应 videoId的视频,并传进开始时间
            runJavascript("javascript:loadVideo('$safeVideoId', $start)")
        } else {
            // 加载对应 videoId的视频,并传进开始时间,但不自动开始播放
            runJavascript("javascript:cueVideo('$safeVideoId', $start)")
        }
    }
    // endregion YouTubePlayer

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false means this view consumes no touches, so the gesture is left to its
        // parents.
        return false
    }

    /**
     * Each code is unique so handleMessage can route each event type to its listener method.
     */
    companion object {
        // 播放器回调消息
        private const val MSG_ON_READY = 101
        private const val MSG_ON_STATE_CHANGED = 102
        private const val MSG_ON_ERROR = 103
        private const val MSG_ON_CURRENT_TIME = 104
        private const val MSG_ON_VIDEO_DURATION = 105
        private const val MSG_ON_LOADED_FRACTION = 106

        private const val TAG = "WebYouTubePlayerView"

        /**
         * Must match the placeholder text inside YOUTUBE_PAGE_BASE exactly, or the replace in
         * buildPlayerHtml has no effect.
         */
        private const val PLAYER_VARS_PARAM = "<<injectedPlayerVars>>"

        /**
         * The template loads the IFrame API, creates a full-size player with the injected vars,
         * sets volume 100 on ready, and reports through window.YoutubeInterface. While playing, it
         * sends the duration once, then current time and loaded fraction every 500 ms; each state
         * change clears that timer.
         */
        private const val YOUTUBE_PAGE_BASE = "<!DOCTYPE html>\n<html lang=\"en\">\n    <style type=\"text/css\">\n  html, body {\n        height:100%;\n        width:100%;\n        margin:0;\n        padding:0;\n        background-color: #202020;\n        overflow: hidden;\n        position: fixed;\n  }\n</style>\n    <head>\n        <meta charset=\"UTF-8\">\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n        <meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">\n        <title>play</title>\n        <style>*,body,html,div,p,img{border:0;margin:0;padding:0;}</style>\n    </head>\n    <body>\n        <div id=\"player\"></div>\n    </body>\n    <script type=\"text/javascript\">\n\n    var tag = document.createElement('script');\n    tag.src = \"https://www.youtube.com/iframe_api\";\n    var firstScriptTag = document.getElementsByTagName('script')[0];\n    firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n\n    var player;\n    var timerId;\n\n    function onYouTubeIframeAPIReady() {\n        player = new YT.Player('player', {\n            height: \"100%\",\n            width: \"100%\",\n\n            events: {\n                'onReady': onPlayerReady,\n                'onStateChange': onPlayerStateChange,\n                'onError': onPlayerError\n            },\n            playerVars: <<injectedPlayerVars>>\n        });\n    }\n\n    function getQueryString(name) {\n        var reg = new RegExp(\"(^|&)\"+ name +\"=([^&]*)(&|$)\");\n        var r = window.location.search.substr(1).match(reg);\n        if(r != null) {\n            return unescape(r[2]);\n        }\n        return null;\n    }\n\n    function onPlayerReady() {\n        player.setVolume(100);\n        onReady();\n    }\n\n    function onPlayerStateChange(event) {\n        clearTimeout(timerId);\n\n        switch (event.data) {\n            case YT.PlayerState.UNSTARTED:\n                onStateChange(\"UNSTARTED\");\n            break;\n            case YT.PlayerState.CUED:\n                onStateChange(\"CUED\");\n            break;\n            case YT.PlayerState.PLAYING:\n                onStateChange(\"PLAYING\");\n                window.YoutubeInterface.onVideoDuration( player.getDuration() );\n                startSendCurrentTimeInterval();\n            break;\n            case YT.PlayerState.BUFFERING:\n                onStateChange(\"BUFFERING\");\n            break;\n            case YT.PlayerState.PAUSED:\n                onStateChange(\"PAUSED\");\n            break;\n            case YT.PlayerState.ENDED:\n                onStateChange(\"ENDED\");\n            break;\n        }\n\n        function startSendCurrentTimeInterval() {\n            timerId = setInterval(function() {\n                window.YoutubeInterface.onCurrentTime( player.getCurrentTime() );\n                window.YoutubeInterface.onLoadedFraction( player.getVideoLoadedFraction() );\n            }, 500 );\n        }\n    }\n\n    function onPlayerError(event) {\n        onError(event.data);\n    }\n\n    function getVideoID(url) {\n        url = url.split(/(vi\\/|v=|\\/v\\/|youtu\\.be\\/|\\/embed\\/)/);\n        return (url[2] !== undefined) ? url[2].split(/[^0-9a-z_\\-]/i)[0] : url[0];\n    }\n\n    function loadVideoUrl(videoUrl, startSeconds) {\n        player.loadVideoById(getVideoID(videoUrl), startSeconds);\n    }\n\n    function loadVideo(videoId, startSeconds) {\n        player.loadVideoById(videoId, startSeconds);\n    }\n\n    function cueVideo(videoId, startSeconds) {\n        player.cueVideoById(videoId, startSeconds);\n    }\n\n    function playVideo(){\n        player.playVideo();\n    };\n\n    function pauseVideo(){\n        player.pauseVideo();\n    };\n\n    function stopVideo(){\n        player.stopVideo();\n    };\n\n    function seekToVideo(position){\n        player.seekTo(position, true);\n    };\n\n    function mute() {\n        player.mute();\n    }\n\n    function unMute() {\n        player.unMute();\n    }\n\n    function setVolume(volume) {\n        player.setVolume(volume);\n    }\n\n    function onReady(){\n        window.YoutubeInterface.onReady();\n    }\n\n    function onStateChange(event){\n        window.YoutubeInterface.onStateChange(event);\n    }\n\n    function onError(event){\n        window.YoutubeInterface.onError(event);\n    }\n\n</script>\n</html>"
    }
}
