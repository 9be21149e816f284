/*
 * Forwards each avatar frame lookup result to the wrapped callback unchanged, whether it succeeded
 * or failed, and handles nothing itself.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import app.settings.Result2 as Resource

internal class LoveHouseActivityGetUserAvatarFrameClosure(
    private val callback: (Resource<DecorItem?>) -> Unit
) : (Resource<DecorItem?>) -> Unit {
    override operator fun invoke(result: Resource<DecorItem?>) {
        callback(result)
    }
}
