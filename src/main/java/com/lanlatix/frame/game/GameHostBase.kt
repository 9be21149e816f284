/*
 * Adapts Activity lifecycle and input events to the game engine: every override passes its
 * arguments to gameEngine unchanged, and the two motion-event methods return the engine's result.
 * Start, resume, pause, stop, init and destroy are marked @MainThread and must be called on the
 * main thread. The other forwards carry no such annotation. Since it extends EmitViewModel, the
 * host's state lives in a ViewModel rather than in the Activity itself.
 */
package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView
import androidx.annotation.MainThread
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel

abstract class GameHostBase : EmitViewModel() , GameEngineLifecycle{

    @MainThread
    override fun onHostStart(hostInstanceId: String) {
        gameEngine.onHostStart(hostInstanceId)
    }

    @MainThread
    override fun onHostResume(hostInstanceId: String) {
        gameEngine.onHostResume(hostInstanceId)
    }

    /**
     * Returns the engine's answer, so the Activity can tell whether the event was consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return gameEngine.onTouchEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent?):Boolean {
        return gameEngine.onGenericMotionEvent(event)
    }


    @MainThread
    override fun onHostPause(hostInstanceId: String) {
        gameEngine.onHostPause(hostInstanceId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        gameEngine.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        gameEngine.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        gameEngine.onConfigurationChanged(newConfig)
    }

    override fun onNewIntent(intent: Intent?) {
        gameEngine.onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        gameEngine.onSaveInstanceState(outState)
    }

    override fun onTrimMemory(level: Int) {
        gameEngine.onTrimMemory(level)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        gameEngine.onWindowFocusChanged(hasFocus)
    }

    @MainThread
    override fun onHostStop(hostInstanceId: String) {
        gameEngine.onHostStop(hostInstanceId)
    }

    @MainThread
    override fun onHostInit(
        gameAppInfo: GameAppInfo,
        application: Application,
        activity: Activity,
        hostInstanceId: String,
        surfaceView: SurfaceView,
        bundle: Bundle?
    ) {
        // The parameter is named bundle here but is passed to the engine as savedInstanceState,
        // which is null when the Activity is created fresh.
        gameEngine.onHostInit(gameAppInfo, application, activity,hostInstanceId, surfaceView, bundle)
    }

    @MainThread
    override fun onHostDestroy(hostInstanceId: String) {
        gameEngine.onHostDestroy(hostInstanceId)
    }

}
