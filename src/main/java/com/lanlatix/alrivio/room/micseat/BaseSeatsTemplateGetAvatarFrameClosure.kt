/*
 * Wraps a callback and forwards each avatar-frame decoration result to it unchanged, whether
 * success or failure.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import app.settings.Result2 as Resource

internal class BaseSeatsTemplateGetAvatarFrameClosure(private val callback: (Resource<out DecorItem>) -> Unit) : (Resource<out DecorItem>) -> Unit {
    override fun invoke(result: Resource<out DecorItem>) {
        callback(result)
    }
}
