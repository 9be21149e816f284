/*
 * Builds the fans red dot: when created, it launches a coroutine that calls
 * FollowModule.checkFollowLimit and shows a NormalDot built from result.data.
 */
package com.lanlatix.alrivio.module.follow.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.alrivio.module.follow.FollowModule
import kotlinx.coroutines.launch
import app.settings.Result2

/**
 * 粉丝小红点
 */
class FansDot @JvmOverloads constructor(children: ArrayList<Dot> = ArrayList()) : Dot(children, "FansDot") {

    init {
        launch {
            val result = FollowModule.checkFollowLimit()
            // A failed check is dropped silently, with no dot shown and no retry.
            if (result is Result2.Success) {
                show(NormalDot(result.data))
            }
        }
    }
}
