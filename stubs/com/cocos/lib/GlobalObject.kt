// Stand-in for the Cocos Creator runtime's holder of the host activity.
package com.cocos.lib

import android.app.Activity

object GlobalObject {
    private var activity: Activity? = null

    @JvmStatic
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
}
