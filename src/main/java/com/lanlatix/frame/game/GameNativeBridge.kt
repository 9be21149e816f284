/*
 * Holds the JNI entry point that tells native code the engine started.
 */
package com.lanlatix.frame.game

import android.app.Activity

class GameNativeBridge {

    /**
     * 游戏引擎初始化时通知native侧
     */
    external fun onCreateNative(activity: Activity, rootPath: String)
}
