// Stand-in for the Cocos Creator runtime's `com.cocos.lib.CocosHelper`: no game thread runs on the JVM, so a
// task for it runs on the caller's thread.
package com.cocos.lib

import android.app.Activity

object CocosHelper {
    @JvmStatic
    fun init(activity: Activity) {}

    @JvmStatic
    fun destroy() {}

    @JvmStatic
    fun runOnGameThread(task: Runnable) = task.run()
}
