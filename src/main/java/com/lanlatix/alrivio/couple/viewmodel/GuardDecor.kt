package com.lanlatix.alrivio.couple.viewmodel

import app.settings.Result2
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType

/**
 * Sets the own user's decor [type] to [value] in the profile the app keeps; the tree has no request that stores a
 * decor on the server.
 */
fun ProfileManager.updateDecor(type: DecorType, value: String): Result2<Unit> {
    cacheUserIconMap(getMyUid(), mapOf(type.value to value))
    return Result2.Success(Unit)
}
