/*
 * When built, this dot launches a coroutine that asks FollowModule about new fans. On Success it
 * shows a NormalDot built from the returned Boolean, and any other result leaves the dot
 * unchanged.
 */
package com.lanlatix.alrivio.follow.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.alrivio.follow.FollowModule
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource

class FansDot(
    children: ArrayList<Dot> = ArrayList()
) : Dot(children, "FansDot") {
    init {
        launch {
            val result = FollowModule.checkNewFans()
            if (result is Resource.Success) {
                show(NormalDot(result.data as Boolean))
            }
        }
    }
}
