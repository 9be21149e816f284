package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import app.settings.Result2
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType

/**
 * Users' decors (avatar frames, effects, settings) for a screen. [cache] lets a cached decor
 * answer before the server is asked.
 */
interface UserDecorViewModel2 {

    /**
     * Every user's decors known so far, by uid and type.
     */
    val decorMapLiveData: LiveData<Map<Long, Map<DecorType, DecorItem>>>

    fun getDecor(uid: Long, decorType: DecorType, cache: Boolean): LiveData<Result2<DecorItem>>

    fun getDecorWithConfigValue(uid: Long, decorType: DecorType, configValue: String, cache: Boolean): LiveData<Result2<DecorItem>>

    fun getDecorSet(uid: Long, decorTypeSet: Set<DecorType>, cache: Boolean): LiveData<Result2<Map<DecorType, DecorItem>>>

    /**
     * The cached decor of the type when it is a [clazz], else null; never asks the server.
     */
    fun <T : DecorItem> getCachedDecor(uid: Long, decorType: DecorType, clazz: Class<T>): T?

    fun updateUserConfig(configType: DecorType, configValue: String): LiveData<Result2<DecorItem>>
}
