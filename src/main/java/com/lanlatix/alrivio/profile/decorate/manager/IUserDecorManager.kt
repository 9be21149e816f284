package com.lanlatix.alrivio.profile.decorate.manager

import app.settings.Result2 as Resource2
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import wf.DecorChangeListener as FamilyListener

/**
 * Users' decors, read from the server's user configs and cached per user; [useCache] lets a fresh
 * cached decor answer without a request. Listeners hear each decor that changes.
 */
interface IUserDecorManager {

    fun addListener(l: FamilyListener)

    fun removeListener(l: FamilyListener)

    suspend fun getDecor(uid: Long, type: DecorType, useCache: Boolean): Resource2<DecorItem>

    /**
     * The cached decor, stale or not; never asks the server.
     */
    fun getCachedDecor(uid: Long, decorType: DecorType): DecorItem?

    /**
     * The decor that [configValue] gives for [type], cached for [uid].
     */
    suspend fun getDecorWithConfigValue(uid: Long, configValue: String, type: DecorType, useCache: Boolean): Resource2<DecorItem>

    suspend fun getDecor(uid: Long, types: Set<DecorType>, useCache: Boolean): Resource2<Map<DecorType, DecorItem>>

    suspend fun getBatchDecors(uids: Set<Long>, type: DecorType, useCache: Boolean): Resource2<Map<Long, DecorItem>>

    /**
     * Sets the current user's own config of [type] on the server and caches its decor.
     */
    suspend fun updateUserConfig(type: DecorType, configValue: String): Resource2<DecorItem>

    /**
     * Caches the decors that [uid]'s configs (by type number) give.
     */
    fun handleUserConfigUpdate(uid: Long, configMap: Map<Int, String>)
}

typealias UserDecorManager2 = IUserDecorManager
