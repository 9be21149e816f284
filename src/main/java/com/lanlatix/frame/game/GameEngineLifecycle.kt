package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView

interface GameEngineLifecycle  {
    /**
     * Activity 生命周期 [android.app.Activity.onStart]。
     */
    fun onHostStart(hostInstanceId: String)

    /**
     * Activity 生命周期 [android.app.Activity.onResume]。
     */
    fun onHostResume(hostInstanceId: String)

    /**
     * Activity 生命周期 [android.app.Activity.onPause]。
     */
    fun onHostPause(hostInstanceId: String)

    /**
     * Activity 生命周期 [android.app.Activity.onStop]。
     */
    fun onHostStop(hostInstanceId: String)

    /**
     * 初始化游戏引擎
     * @param gameAppInfo 游戏信息
     * @param application Application 实例
     * @param activity Activity 实例
     * @param surfaceView 渲染画布
     * @param savedInstanceState [android.app.Activity.onCreate] 保存的状态
     */
    fun onHostInit(
        gameAppInfo: GameAppInfo,
        application: Application,
        activity: Activity,
        hostInstanceId: String,
        surfaceView: SurfaceView,
        savedInstanceState: Bundle?,
    )

    /**
     * 销毁游戏引擎
     */
    fun onHostDestroy(hostInstanceId: String)
    /**
     * Returns whether the engine consumed the event.
     */
    fun onGenericMotionEvent(event: MotionEvent?):Boolean
    /**
     * Activity 生命周期 [android.app.Activity.onTouchEvent]。
     */
    fun onTouchEvent(event: MotionEvent?): Boolean

    /**
     * Forwarded from the host Activity so the engine sees results of activities it started.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onBackPressed()

    fun onConfigurationChanged(newConfig: Configuration)

    fun onNewIntent(intent: Intent?)

    fun onSaveInstanceState(outState: Bundle)

    /**
     * level takes the values of the Android trim-memory constants.
     */
    fun onTrimMemory(level: Int)

    fun onWindowFocusChanged(hasFocus: Boolean)
}
