// Stand-in for the Android Game SDK's GameActivity, the native host of the Cocos game's surface. It is only made
// once the game's native library loads, which never happens on the JVM; its members do nothing.
package com.google.androidgamesdk

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceHolder

class GameActivity(activity: Activity, application: Application) : SurfaceHolder.Callback {
    val gameActivityNativeHandle: Long = 0

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onConfigurationChanged(newConfig: Configuration) {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onTrimMemory(level: Int) {}
    fun onWindowFocusChanged(hasFocus: Boolean) {}
    fun onTouchEvent(event: MotionEvent?): Boolean = false
    fun onGenericMotionEvent(event: MotionEvent?): Boolean = false
    fun onTouchEventNative(handle: Long, event: MotionEvent?): Boolean = false

    override fun surfaceCreated(holder: SurfaceHolder) {}
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}
