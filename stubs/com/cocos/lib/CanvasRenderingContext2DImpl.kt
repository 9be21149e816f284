// Stand-in for the Cocos Creator runtime's 2D canvas: nothing is drawn on the JVM.
package com.cocos.lib

import android.app.Activity

object CanvasRenderingContext2DImpl {
    @JvmStatic
    fun init(activity: Activity) {}

    @JvmStatic
    fun destroy() {}
}
