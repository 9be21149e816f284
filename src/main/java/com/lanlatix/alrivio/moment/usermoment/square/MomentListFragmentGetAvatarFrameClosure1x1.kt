/*
 * Passes each Resource of DecorItem straight to the wrapped callback without inspecting or
 * changing it, so the callback alone handles it.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import app.settings.Result2 as Resource

class MomentListFragmentGetAvatarFrameClosure1x1(private val callback: (Resource<out DecorItem>) -> Unit) : (Resource<out DecorItem>) -> Unit {
    override fun invoke(result: Resource<out DecorItem>) {
        callback(result)
    }
}
