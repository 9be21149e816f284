/*
 * Drives a Cocos GameActivity from a host Activity's lifecycle, passing each host callback on to
 * the GameActivity and to the shared SDKWrapper. onHostInit must come first: it loads the native
 * library named in the manifest meta-data, creates the GameActivity, gives native code the game
 * root path, and hooks the SurfaceView's touch and holder callbacks. If loading fails it returns
 * before creating anything, so gameActivity stays null and the null-safe calls elsewhere skip it.
 * The companion-level lifecycleState is shared by every instance and records the latest host
 * phase. addListener reads it to tell a newcomer whether the engine is free, and onHostDestroy
 * hands off to a waiting listener.
 */
package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import androidx.annotation.MainThread
import app.log2.Logger2
import com.lanlatix.frame.util.NativeLibraryLoader
import com.cocos.lib.CanvasRenderingContext2DImpl
import com.cocos.lib.CocosAudioFocusManager
import com.cocos.lib.CocosHelper
import com.cocos.lib.CocosLocalStorage
import com.cocos.lib.GlobalObject
import com.cocos.service.SDKWrapper
import com.google.androidgamesdk.GameActivity

class GameEngine : GameEngineObserver {

    companion object {
        /**
         * Id from the latest successful onHostInit. It is shared across instances, cleared on
         * destroy, and only used in logs.
         */
        private var lastHostInstanceId: String? = null

        /**
         * Starts as DESTROY, so the first addListener gets onReady at once.
         */
        private var lifecycleState = LifecycleState.DESTROY
    }

    private var gameActivity: GameActivity? = null
    private var surfaceView: SurfaceView? = null
    private var engineCallback: GameListener? = null
    /**
     * When true, onHostPause stops the game through stopGame instead of pausing it.
     */
    var stopOnPause = false
    private val nativeBridge: GameNativeBridge by lazy { GameNativeBridge() }

    @MainThread
    override fun onHostInit(
        gameAppInfo: GameAppInfo,
        application: Application,
        activity: Activity,
        hostInstanceId: String,
        surfaceView: SurfaceView,
        savedInstanceState: Bundle?
    ) {
        // Returns before any state changes when the library can't be loaded, so lifecycleState and
        // gameActivity keep their previous values.
        if (!loadNativeLibraries(activity)) {
            Logger2.error("tag_game_life_cycle",
                "onCreate, gameAppInfo:${gameAppInfo}, activity:${activity}, hostInstanceId:${hostInstanceId}, load native libraries failed"
            )
            return
        }
        Logger2.info("tag_game_life_cycle",
            "onCreate, gameAppInfo:${gameAppInfo}, activity:${activity}, hostInstanceId:${hostInstanceId}"
        )

        lastHostInstanceId = hostInstanceId

        // GlobalObject gets the host activity before the GameActivity and the Cocos helpers are
        // created.
        GlobalObject.setActivity(activity)
        lifecycleState = LifecycleState.CREATE

        gameActivity = GameActivity(activity, application)
        this.surfaceView = surfaceView

        // onCreateNative is an external method, so it runs only after the library load above has
        // succeeded.
        nativeBridge.onCreateNative(activity, gameAppInfo.rootPath)
        gameActivity?.onCreate(savedInstanceState)
        CocosHelper.init(activity)
        CanvasRenderingContext2DImpl.init(activity)
        gameActivity?.apply {
            // Sends the SurfaceView's touches to the GameActivity's native handler through
            // onSurfaceTouch. The returned value tells the view whether the event was handled.
            surfaceView.setOnTouchListener { v, event ->
                onSurfaceTouch(this, v, event)
            }
        }
        gameActivity?.apply {
            // Lets the GameActivity receive the surface holder's callbacks; releaseResources
            // removes it again.
            surfaceView.holder.addCallback(this)
        }
        SDKWrapper.shared().init(activity)
    }

    @MainThread
    override fun onHostStart(hostInstanceId: String) {
        Logger2.info("tag_game_life_cycle", "onStart, hostInstanceId:${hostInstanceId}")
        gameActivity?.onStart()
        SDKWrapper.shared().onStart()
    }

    @MainThread
    override fun onHostResume(hostInstanceId: String) {
        Logger2.info("tag_game_life_cycle", "onResume, hostInstanceId:${hostInstanceId}")
        lifecycleState = LifecycleState.RESUME
        gameActivity?.onResume()
        // Registers the audio focus listener again on resume, but only if focus had been lost.
        if (CocosAudioFocusManager.isAudioFocusLoss()) {
            gameActivity?.apply {
                CocosAudioFocusManager.registerAudioFocusListener(this)
            }
        }
        SDKWrapper.shared().onResume()
    }

    @MainThread
    override fun onHostPause(hostInstanceId: String) {
        Logger2.info("tag_game_life_cycle", "onPause, hostInstanceId:${hostInstanceId}")
        lifecycleState = LifecycleState.PAUSE
        if (stopOnPause) {
            stopGame()
        } else {
            gameActivity?.onPause()
            SDKWrapper.shared().onPause()
        }
    }

    @MainThread
    override fun onHostDestroy(hostInstanceId: String) {
        Logger2.info("tag_game_life_cycle",
            "onDestroy, newHostInstanceId:${hostInstanceId}, lastHostInstanceId:${lastHostInstanceId}"
        )
        lifecycleState = LifecycleState.DESTROY
        // Releases everything before notifying the waiting listener, so it finds the engine free.
        // The slot is then cleared, so that listener is notified only once.
        releaseResources()
        lastHostInstanceId = null
        engineCallback?.onReady()
        engineCallback = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Logger2.info("tag_game_life_cycle", "onConfigurationChanged")
        SDKWrapper.shared().onConfigurationChanged(newConfig)
        gameActivity?.onConfigurationChanged(newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        SDKWrapper.shared().onBackPressed()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returns false when no GameActivity exists, leaving the event to the host.
        return gameActivity?.onTouchEvent(event) ?: false
    }

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        return gameActivity?.onGenericMotionEvent(event) ?: false
    }

    override fun onTrimMemory(level: Int) {
        Logger2.info("tag_game_life_cycle", "onTrimMemory, level:${level}")
        // Every trim level is reported to SDKWrapper as low memory.
        SDKWrapper.shared().onLowMemory()
        gameActivity?.onTrimMemory(level)
    }

    override fun onNewIntent(intent: Intent?) {
        Logger2.info("tag_game_life_cycle", "onNewIntent")
        SDKWrapper.shared().onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger2.info("tag_game_life_cycle", "onSaveInstanceState")
        SDKWrapper.shared().onSaveInstanceState(outState)
        gameActivity?.onSaveInstanceState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Logger2.info("tag_game_life_cycle", "onWindowFocusChanged")
        gameActivity?.onWindowFocusChanged(hasFocus)
        // Registers audio focus again only when the window regains focus after a loss.
        if (hasFocus && CocosAudioFocusManager.isAudioFocusLoss()) {
            gameActivity?.apply {
                CocosAudioFocusManager.registerAudioFocusListener(this)
            }
        }
    }

    @MainThread
    override fun onHostStop(hostInstanceId: String) {
        Logger2.info("tag_game_life_cycle", "onStop, hostInstanceId:${hostInstanceId}")
        lifecycleState = LifecycleState.STOP
        // Stop only stops the game; resources stay held until onHostDestroy.
        stopGame()
    }

    override fun addListener(callback: GameListener) {
        Logger2.info("tag_game_life_cycle", "enterEngine")
        // In DESTROY the caller may start at once. Otherwise it is stored, told onDestroy now and
        // onReady later from onHostDestroy. Only one listener waits, and a second call replaces
        // the first.
        if (lifecycleState == LifecycleState.DESTROY) callback.onReady() else {
            engineCallback = callback
            engineCallback?.onDestroy()
        }
    }

    private fun onSurfaceTouch(gameActivity: GameActivity, v: View, event: MotionEvent): Boolean {
        // Passes the event with the GameActivity's native handle and returns whatever the native
        // call returns.
        return gameActivity.onTouchEventNative(gameActivity.gameActivityNativeHandle, event)
    }

    private fun loadNativeLibraries(activity: Activity): Boolean {
        return try {
            val ai: ApplicationInfo = activity.packageManager
                .getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
            // With no meta-data in the manifest, metaData is null and this non-null assignment
            // throws. The catch below turns that into false.
            val bundle: Bundle = ai.metaData
            val libName: String? = bundle.getString("android.app.lib_name")
            if (libName.isNullOrEmpty()) {
                Logger2.error("tag_game",
                    "onLoadNativeLibraries, can not find library, please config android.app.lib_name at AndroidManifest.xml"
                )
                return false
            }
            // 从AndroidManifest的meta-data中读取要加载的so库名称
            NativeLibraryLoader.loadNativeLibrary(libName)
            // Copies the library name into the host intent's extras under the same key.
            activity.intent.putExtra("android.app.lib_name", libName)
            return true
        } catch (e: Exception) {
            Logger2.error("tag_game", "onLoadNativeLibraries, e:$e")
            false
        }
    }

    private fun releaseResources() {
        this.surfaceView?.apply {
            // Removes the holder callback before GameActivity is destroyed, so surface events no
            // longer reach it.
            holder?.removeCallback(gameActivity)
        }
        gameActivity?.onDestroy()
        surfaceView = null
        gameActivity = null
        CocosHelper.destroy()
        CocosLocalStorage.destroy()
        CanvasRenderingContext2DImpl.destroy()
        SDKWrapper.shared().onDestroy()
        // Clears the activity reference set in onHostInit.
        GlobalObject.setActivity(null)
    }

    private fun stopGame() {
        gameActivity?.onStop()
        SDKWrapper.shared().onStop()
    }
}
