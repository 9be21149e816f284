/*
 * When invoked, opens the "/debug" route on the current activity; does nothing when none is
 * current.
 */
package com.lanlatix.alrivio

import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.util.AppUtil

internal object AppInitWelsaTixClosure : () -> Unit {

    override fun invoke() {
        AppUtil.getCurrentActivity()?.let { activity ->
            RouterManager.createRequest(activity, "/debug").start()
        }
    }
}
