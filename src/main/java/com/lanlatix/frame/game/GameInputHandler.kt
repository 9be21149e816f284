package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView

/**
 * What a screen hosting a game passes on to it: the host's lifecycle, keyed by the host's id, and
 * the activity's input and window events. The motion and touch calls tell whether the game
 * consumed the event.
 */
interface GameInputHandler {
    fun onCreate(
        application: Application,
        activity: Activity,
        hostInstanceId: String,
        surfaceView: SurfaceView,
        savedInstanceState: Bundle?
    )
    fun onStart2(hostInstanceId: String)
    fun onResume2(hostInstanceId: String)
    fun onPause2(hostInstanceId: String)
    fun onStop2(hostInstanceId: String)
    fun onDestroy2(hostInstanceId: String)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onBackPressed()
    fun onConfigurationChanged(newConfig: Configuration)
    fun onGenericMotionEvent(event: MotionEvent?): Boolean
    fun onNewIntent(intent: Intent?)
    fun onSaveInstanceState(outState: Bundle)
    fun onTrimMemory(level: Int)
    fun onTouchEvent(event: MotionEvent?): Boolean
    fun onWindowFocusChanged(hasFocus: Boolean)
}
