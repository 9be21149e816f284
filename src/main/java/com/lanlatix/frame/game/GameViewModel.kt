/*
 * Drives one Cocos GameActivity from a host's lifecycle callbacks and holds a new host's setup
 * until the previous session is torn down. A lifecycleState shared by all instances records the
 * last stage reached. While that stage is ordered before DESTROY, onCreate queues its setup in
 * pendingTasks, and start, resume, pause and stop queue behind it under the same host id. Each
 * queued task ends by calling runNextPending, so running the head drains the queue in order;
 * onDestroy2 starts that drain after teardown. Start, resume, pause and stop calls for a host id
 * other than the current one are logged and dropped.
 */
package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.NativeLibraryLoader
import com.cocos.lib.CanvasRenderingContext2DImpl
import com.cocos.lib.CocosAudioFocusManager
import com.cocos.lib.CocosHelper
import com.cocos.lib.CocosLocalStorage
import com.cocos.lib.GlobalObject
import com.cocos.service.SDKWrapper
import com.google.androidgamesdk.GameActivity
import common.LazyFactory
import app.log2.Logger2 as Logger
import java.util.HashMap
import java.util.LinkedList

abstract class GameViewModel : BaseViewModel(), GameInputHandler {

    private val nativeBridgeLazy = LazyFactory.create { GameNativeBridge() }
    /**
     * Set by runOnCreate and cleared by onDestroy2; while it is null, forwarded events are dropped
     * and the touch handlers return false.
     */
    var gameActivity: GameActivity? = null
    var surfaceView: SurfaceView? = null
    /**
     * Host whose start, resume, pause and stop calls are accepted. It is set before the create
     * task runs, so a queued host already owns it.
     */
    private var hostInstanceId: String? = null
    /**
     * Deferred lifecycle tasks per host id, in FIFO order. A non-empty queue means a chain is
     * waiting, so runOrQueue appends to it. runNextPending removes the head before running it.
     */
    val pendingTasks = HashMap<String, LinkedList<Runnable>>()
    override fun onCreate(
        application: Application,
        activity: Activity,
        hostInstanceId: String,
        surfaceView: SurfaceView,
        savedInstanceState: Bundle?
    ) {
        // Enum comparison uses declaration order: this is true while the shared state is at a
        // constant declared before DESTROY, for example after a create not yet followed by
        // onDestroy2.
        val delayInit = lifecycleState < LifecycleState.DESTROY
        // On failure the host id is not adopted, so this host's later start, resume, pause and
        // stop calls are rejected as changed unless the id matches the previous one.
        if (!loadNativeLibraries(activity)) {
            Logger.warn(
                TAG_LIFE_CYCLE,
                "onCreate, activity:$activity, hostInstanceId:$hostInstanceId, load native libraries failed"
            )
            return
        }

        Logger.info(
            TAG_LIFE_CYCLE,
            "onCreate, activity:$activity, hostInstanceId:$hostInstanceId, delayInit:$delayInit"
        )
        this.hostInstanceId = hostInstanceId
        val runnable = Runnable {
            runOnCreate(
                activity,
                this,
                application,
                surfaceView,
                savedInstanceState,
                hostInstanceId,
            )
        }
        // Example: host A is resumed when host B is created, so B's queue becomes [create]. B's
        // start and resume append to it, giving [create, start, resume], and these run in that
        // order once onDestroy2 for A calls runNextPending(B).
        if (delayInit) {
            pendingTasks.getOrPut(hostInstanceId) { LinkedList() }.add(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * Only emptiness is checked, so r runs at once when nothing is waiting for hostId; otherwise
     * it runs after the tasks already queued.
     */
    fun runOrQueue(hostId: String, r: Runnable) {
        val queue = pendingTasks[hostId]
        if (queue.isNullOrEmpty()) {
            r.run()
        } else {
            queue.add(r)
        }
    }

    override fun onStart2(hostInstanceId: String) {
        if (hostInstanceId != this.hostInstanceId) {
            Logger.warn(
                TAG_LIFE_CYCLE,
                "onStart, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}, changed"
            )
            return
        }
        Logger.info(TAG_LIFE_CYCLE, "onStart, hostInstanceId:$hostInstanceId")
        runOrQueue(hostInstanceId) { runOnStart(hostInstanceId, this) }
    }

    /**
     * Like start, resume and pause, stop is queued behind any pending tasks for this host.
     */
    override fun onStop2(hostInstanceId: String) {
        if (hostInstanceId != this.hostInstanceId) {
            Logger.warn(
                TAG_LIFE_CYCLE,
                "onStop, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}, changed"
            )
            return
        }
        Logger.info(TAG_LIFE_CYCLE, "onStop, hostInstanceId:$hostInstanceId")
        // This body is written inline, but like the other stages it ends with runNextPending so
        // that tasks queued behind it still run.
        runOrQueue(hostInstanceId) {
            lifecycleState = LifecycleState.STOP
            gameActivity?.onStop()
            SDKWrapper.shared().onStop()
            runNextPending(hostInstanceId)
        }
    }

    /**
     * Runs at once, never queued, and tears down the engine whatever host id is passed; only the
     * pending-task handling below depends on the id.
     */
    override fun onDestroy2(hostInstanceId: String) {
        Logger.info(
            TAG_LIFE_CYCLE,
            "onDestroy, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}"
        )
        lifecycleState = LifecycleState.DESTROY
        surfaceView?.holder?.removeCallback(gameActivity)
        gameActivity?.onDestroy()
        surfaceView = null
        gameActivity = null
        CocosHelper.destroy()
        CocosLocalStorage.destroy()
        CanvasRenderingContext2DImpl.destroy()
        SDKWrapper.shared().onDestroy()
        // Destroying the current host forgets it and drops every queue. Destroying an older host
        // keeps only the current host's queue and starts it, which is how a create deferred in
        // onCreate finally runs.
        if (hostInstanceId == this.hostInstanceId) {
            this.hostInstanceId = null
        }
        val lastHostInstanceId = this.hostInstanceId
        if (lastHostInstanceId == null) {
            pendingTasks.clear()
        } else {
            val lastTasks = pendingTasks[lastHostInstanceId] ?: LinkedList<Runnable>()
            pendingTasks.clear()
            pendingTasks[lastHostInstanceId] = lastTasks
            runNextPending(lastHostInstanceId)
        }
    }

    override fun onResume2(hostInstanceId: String) {
        if (hostInstanceId != this.hostInstanceId) {
            Logger.warn(
                TAG_LIFE_CYCLE,
                "onResume, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}, changed"
            )
            return
        }

        Logger.info(TAG_LIFE_CYCLE, "onResume, hostInstanceId:$hostInstanceId")
        runOrQueue(hostInstanceId) { runOnResume(hostInstanceId, this) }
    }

    override fun onPause2(hostInstanceId: String) {
        if (hostInstanceId != this.hostInstanceId) {
            Logger.warn(
                TAG_LIFE_CYCLE,
                "onPause, newHostInstanceId:$hostInstanceId, lastHostInstanceId:${this.hostInstanceId}, changed"
            )
            return
        }

        Logger.info(TAG_LIFE_CYCLE, "onPause, hostInstanceId:$hostInstanceId")
        runOrQueue(hostInstanceId) { runOnPause(hostInstanceId, this) }
    }

    fun getNativeBridge() = nativeBridgeLazy.value

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        SDKWrapper.shared().onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Logger.info(TAG_LIFE_CYCLE, "onConfigurationChanged")
        SDKWrapper.shared().onConfigurationChanged(newConfig)
        gameActivity?.onConfigurationChanged(newConfig)
    }

    /**
     * Returns false when there is no GameActivity, before create or after destroy.
     */
    override fun onGenericMotionEvent(event: MotionEvent?) =
        gameActivity?.onGenericMotionEvent(event) ?: false

    override fun onNewIntent(intent: Intent?) {
        Logger.info(TAG_LIFE_CYCLE, "onNewIntent")
        SDKWrapper.shared().onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.info(TAG_LIFE_CYCLE, "onSaveInstanceState")
        SDKWrapper.shared().onSaveInstanceState(outState)
        gameActivity?.onSaveInstanceState(outState)
    }

    override fun onTrimMemory(level: Int) {
        Logger.info(TAG_LIFE_CYCLE, "onTrimMemory, level:$level")
        // The SDK receives onLowMemory for every trim level; only the GameActivity receives the
        // level itself.
        SDKWrapper.shared().onLowMemory()
        gameActivity?.onTrimMemory(level)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return gameActivity?.onTouchEvent(event) ?: false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Logger.info(TAG_LIFE_CYCLE, "onWindowFocusChanged")
        gameActivity?.onWindowFocusChanged(hasFocus)

        // When focus returns while audio focus is marked lost, the listener is registered again,
        // as runOnResume also does.
        if (hasFocus && CocosAudioFocusManager.isAudioFocusLoss()) {
            gameActivity?.let { CocosAudioFocusManager.registerAudioFocusListener(it) }
        }
    }

    /**
     * Returns when the queue is absent or empty. Every lifecycle task calls this at its end, so
     * one call drains the whole queue in order.
     */
    fun runNextPending(lastHostInstanceId: String) {
        val runnable = pendingTasks[lastHostInstanceId]?.poll() ?: return
        runnable.run()
    }

    /**
     * Returns false, after logging a warning, when the manifest meta-data has no library name,
     * when the load fails, or when anything throws. A null metaData bundle also ends up in the
     * catch, as an exception.
     */
    fun loadNativeLibraries(activity: Activity): Boolean {
        try {
            // Load libraries of engine.
            val ai = activity.packageManager.getApplicationInfo(
                activity.packageName, PackageManager.GET_META_DATA
            )
            val bundle = ai.metaData

            // Get lib_name from AndroidManifest.xml: <meta-data android:name="android.app.lib_name" android:value="xxx" />
            val libName = bundle.getString("android.app.lib_name")
            if (libName.isNullOrEmpty()) {
                Logger.warn(
                    "tag_game",
                    "onLoadNativeLibraries, can not find library, please config android.app.lib_name at AndroidManifest.xml"
                )
                return false
            }

            if (!NativeLibraryLoader.loadNativeLibrary(libName)) return false

            activity.intent.putExtra("android.app.lib_name", libName)
        } catch (e: Exception) {
            Logger.warn("tag_game", "onLoadNativeLibraries, e:$e")
            return false
        }
        return true
    }

    companion object {

        private const val TAG_LIFE_CYCLE = "tag_game_life_cycle"

        /**
         * Lives in the companion object, so it is shared by every GameViewModel instead of being
         * kept per host. It starts at DESTROY, so the first onCreate runs at once.
         */
        private var lifecycleState = LifecycleState.DESTROY

        /**
         * Builds the GameActivity and wires it to the surface. Touches go to native code through
         * dispatchTouch, and the GameActivity is the holder callback that onDestroy2 removes. Ends
         * with runNextPending so that stages queued behind creation follow.
         */
        private fun runOnCreate(
            activity: Activity,
            vm: GameViewModel,
            application: Application,
            surface: SurfaceView,
            savedInstanceState: Bundle?,
            hostId: String,
        ) {
            Logger.info(TAG_LIFE_CYCLE, "onCreate, Runnable, activity:$activity")
            GlobalObject.setActivity(activity)
            lifecycleState = LifecycleState.CREATE

            vm.gameActivity = GameActivity(
                activity,
                application,
            )
            vm.surfaceView = surface
            vm.getNativeBridge().onCreateNative(activity, "")
            vm.gameActivity?.onCreate(savedInstanceState)

            CocosHelper.init(activity)
            CanvasRenderingContext2DImpl.init(activity)

            vm.gameActivity?.let { me ->
                surface.setOnTouchListener { v, e -> dispatchTouch(me, v, e) }
            }
            surface.holder.addCallback(vm.gameActivity)
            SDKWrapper.shared().init(activity)
            vm.runNextPending(hostId)
        }

        /**
         * Registers the audio focus listener again if audio focus is currently marked lost.
         */
        private fun runOnResume(hostId: String, vm: GameViewModel) {
            Logger.info(TAG_LIFE_CYCLE, "onResume, Runnable, hostInstanceId:$hostId")
            lifecycleState = LifecycleState.RESUME
            vm.gameActivity?.onResume()
            if (CocosAudioFocusManager.isAudioFocusLoss()) {
                vm.gameActivity?.let { CocosAudioFocusManager.registerAudioFocusListener(it) }
            }
            SDKWrapper.shared().onResume()
            vm.runNextPending(hostId)
        }

        private fun runOnStart(hostId: String, vm: GameViewModel) {
            Logger.info(TAG_LIFE_CYCLE, "onStart, Runnable, hostInstanceId:$hostId")
            vm.gameActivity?.onStart()
            SDKWrapper.shared().onStart()
            vm.runNextPending(hostId)
        }


        private fun runOnPause(hostId: String, vm: GameViewModel) {
            Logger.info(TAG_LIFE_CYCLE, "onPause, Runnable, hostInstanceId:$hostId")
            lifecycleState = LifecycleState.PAUSE
            vm.gameActivity?.onPause()
            SDKWrapper.shared().onPause()
            vm.runNextPending(hostId)
        }

        /**
         * Passes the event to native code with the activity's native handle; the result becomes
         * the touch listener's return value.
         */
        private fun dispatchTouch(it: GameActivity, v: View?, event: MotionEvent?) =
            it.onTouchEventNative(it.gameActivityNativeHandle, event)
    }

}
