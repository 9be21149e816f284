/*
 * Keeps decoration items in memory per user id and per decoration type, fetching missing or stale
 * ones through the profile HTTP service and parsing config strings on a parse dispatcher. Every
 * fetch, parse or local update goes through saveDecorCache, which stamps the item, stores it and
 * tells registered listeners on the callback dispatcher when its content differs. Lookups that
 * pass useCache first check isDecorFresh. Server failures are returned unchanged and leave the
 * cache untouched.
 */
package com.lanlatix.alrivio.profile.decorate.manager

import android.os.SystemClock
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorBatchRequest
import com.lanlatix.alrivio.profile.decorate.data.DecorEmpty
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import android.util.LruCache as DecorLruCache
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.DecorUpdateRequest
import wf.DecorChangeListener as FamilyListener
import listener.ListenerSet as ListenerList
import app.settings.Result2 as Resource2
import uf.ProfileHttpService
import java.util.EnumMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scope is built on a SupervisorJob, so one failing coroutine launched here, such as one from
 * handleUserConfigUpdate, does not cancel the others.
 */
class UserDecorManager : UserDecorManager2,
    CoroutineScope by CoroutineScope(SupervisorJob().plus(Dispatcher.scopeDispatcher())) {

    internal val listeners = ListenerList<FamilyListener>()

    /**
     * The limit of 200 counts users, not items, because LruCache sizes each entry as 1 by default.
     * Evicting a uid drops all of its types together.
     */
    private val userDecorCache = DecorLruCache<Long, EnumMap<DecorType, DecorItem>>(200)

    /**
     * The service is created on the first getProfileHttpService call and reused after that.
     */
    private val profileHttpServiceLazy = lazy(UserDecorManagerProfileHttpServiceClosure2)

    override fun addListener(l: FamilyListener) {
        listeners.add(l)
    }

    override fun removeListener(l: FamilyListener) {
        listeners.remove(l)
    }

    override suspend fun getDecor(
        uid: Long,
        type: DecorType,
        useCache: Boolean
    ): Resource2<DecorItem> {
        if (useCache) {
            // A hit needs both the uid entry and the type. A stale item falls through to the
            // network request.
            val cache = userDecorCache.get(uid)?.get(type)
            if (cache != null && isDecorFresh(cache)) {
                // 在有效期内直接使用
                return Resource2.Success(cache)
            }
        }
        val result = getProfileHttpService().getDecorConfig(uid, listOf(type.value))
        return when (result) {
            is Resource2.Success -> {
                // A missing configMap entry or an empty value parses to DecorEmpty.EMPTY, which is
                // still cached, so an absent decoration is remembered like a real one. A missing
                // version becomes 0.
                parseDecorConfig(type, result.data.data?.configMap?.get(type.value), result.data.data?.version ?: 0L).also {
                    // 保存到缓存
                    saveDecorCache(uid, type, it)
                }.let {
                    Resource2.Success(it)
                }
            }

            is Resource2.Failure -> result
        }
    }

    override fun getCachedDecor(uid: Long, decorType: DecorType): DecorItem? {
        return userDecorCache.get(uid)?.get(decorType)
    }

    override suspend fun getDecorWithConfigValue(
        uid: Long,
        configValue: String,
        type: DecorType,
        useCache: Boolean
    ): Resource2<DecorItem> {
        if (useCache) {
            val cache = userDecorCache.get(uid)?.get(type)
            if (cache != null && isDecorFresh(cache)) {
                // 在有效期内直接使用
                return Resource2.Success(cache)
            }
        }
        // No request is made. The caller's configValue is parsed with version 0 and cached, and
        // with useCache false it is always parsed again.
        return parseDecorConfig(type, configValue, 0L).also { item ->
            saveDecorCache(uid, type, item)
        }.let {
            Resource2.Success(it)
        }
    }

    override suspend fun getDecor(
        uid: Long,
        types: Set<DecorType>,
        useCache: Boolean
    ): Resource2<Map<DecorType, DecorItem>> {
        // Example: types {A, B} with only A fresh in the cache gives responseItems {A} and
        // requestTypes {B}, so only B is requested and the result merges both.
        val requestTypes = mutableSetOf<DecorType>()
        val responseItems = hashMapOf<DecorType, DecorItem>()
        if (useCache) {
            types.forEach { type ->
                val cache = userDecorCache.get(uid)?.get(type)
                if (cache != null && isDecorFresh(cache)) {
                    // 在有效期内直接使用
                    responseItems[type] = cache
                } else {
                    requestTypes.add(type)
                }
            }
            // The sizes match only when every requested type was a fresh hit, so no request is
            // sent.
            if (types.size == responseItems.size) {
                return Resource2.Success(responseItems)
            }
        } else {
            requestTypes.addAll(types)
        }
        val response = getProfileHttpService().getDecorConfig(uid, requestTypes.map { it.value })
        return when (response) {
            is Resource2.Success -> {
                requestTypes.forEach {
                    val item = parseDecorConfig(it, response.data.data?.configMap?.get(it.value), response.data.data?.version ?: 0L)
                    saveDecorCache(uid, it, item)
                    responseItems[it] = item
                }
                Resource2.Success(responseItems)
            }

            is Resource2.Failure -> response
        }
    }

    override suspend fun getBatchDecors(
        uids: Set<Long>,
        type: DecorType,
        useCache: Boolean
    ): Resource2<Map<Long, DecorItem>> {
        val responseItems = hashMapOf<Long, DecorItem>()
        // The list starts with every uid, and fresh hits are removed from it, leaving only the
        // uids to fetch.
        val requestUids = uids.toMutableList()
        if (useCache) {
            uids.forEach { uid ->
                val cache = userDecorCache.get(uid)?.get(type)
                if (cache != null && isDecorFresh(cache)) {
                    responseItems[uid] = cache
                    requestUids.remove(uid)
                }
            }
        }
        // This also covers an empty uids set, which returns an empty map without a request.
        if (requestUids.isEmpty()) {
            return Resource2.Success(responseItems)
        }
        val result = getProfileHttpService().getDecorBatch(
            DecorBatchRequest(uids = requestUids, types = listOf(type.value))
        )
        return when (result) {
            is Resource2.Success -> {
                val itemsByUid = result.data.data?.itemsByUid
                requestUids.forEach { uid ->
                    val batchItem = itemsByUid?.get(uid)?.firstOrNull { it.typeId == type.value }
                    val item = parseDecorConfig(type, batchItem?.configValue, batchItem?.version)
                    saveDecorCache(uid, type, item)
                    responseItems[uid] = item
                }
                Resource2.Success(responseItems)
            }

            is Resource2.Failure -> result
        }
    }

    override suspend fun updateUserConfig(type: DecorType, configValue: String): Resource2<DecorItem> {
        val result = getProfileHttpService().updateUserConfig(
            DecorUpdateRequest(typeId = type.value, configValue = configValue)
        )
        return when (result) {
            is Resource2.Success -> {
                // 手动更新缓存
                val uid = ProfileManager.getMyUid()
                val item = parseDecorConfig(type, configValue, null).also {
                    saveDecorCache(uid, type, it)
                }
                Resource2.Success(item)
            }

            is Resource2.Failure -> result
        }
    }

    /**
     * Fresh when the item's key is in DecorType.getNoTimeOutDecorTypes(), or it was fetched less than
     * 600000 ms (10 min) ago on the elapsedRealtime clock, so wall-clock changes do not expire it.
     */
    fun isDecorFresh(item: DecorItem): Boolean {
        // 特定类型或10分钟内获取的缓存直接使用
        return DecorType.getNoTimeOutDecorTypes().contains(item.key) || SystemClock.elapsedRealtime() - item.fetchedAt < 10 * 60 * 1000
    }

    // 更新缓存时间，内容有变化时才通知监听者
    internal suspend fun saveDecorCache(uid: Long, type: DecorType, item: DecorItem) {
        // The EnumMap is changed in place, so put is needed only when no map exists yet.
        var cache = userDecorCache.get(uid)
        if (cache == null) {
            cache = EnumMap<DecorType, DecorItem>(DecorType::class.java)
            userDecorCache.put(uid, cache)
        }
        val old = cache[type]
        // fetchedAt is stamped before the comparison, so refetching identical content still
        // extends its freshness but notifies nobody.
        item.fetchedAt = SystemClock.elapsedRealtime()
        cache[type] = item
        // The first item stored for a type always notifies, even when it is DecorEmpty.EMPTY.
        if (old != null && old.isSameAs(item)) return
        // Listeners receive a one-entry map of uid to {type to item}.
        notifyDecorChanged(HashMap<Long, Map<DecorType, DecorItem>>().apply {
            this.put(uid, EnumMap<DecorType, DecorItem>(DecorType::class.java).apply {
                this.put(type, item)
            })
        })
    }

    suspend fun notifyDecorChanged(map: Map<Long, Map<DecorType, DecorItem>>) {
        // Listeners run on the callback dispatcher, and the caller suspends until dispatch
        // returns.
        withContext(Dispatcher.callbackDispatcher()) {
            listeners.dispatch(UserDecorManagerNotifyDecorChangedClosure2x1(map))
        }
    }

    fun getProfileHttpService(): ProfileHttpService {
        return profileHttpServiceLazy.value
    }

    internal suspend fun parseDecorConfig(type: DecorType, configValue: String?, version: Long?): DecorItem {
        // A null or empty value returns the shared DecorEmpty.EMPTY without switching dispatchers.
        return if (configValue.isNullOrEmpty()) {
            DecorEmpty.EMPTY
        } else withContext(
            Dispatcher.parseDispatcher(),
            UserDecorManagerParseDecorConfigClosure2(type, configValue, version)
        )
    }

    override fun handleUserConfigUpdate(uid: Long, configMap: Map<Int, String>) {
        // The update is launched on this manager's scope and the call returns at once. The closure
        // receives configMap, this manager and uid.
        launch(block = UserDecorManagerHandleUserConfigUpdateClosure(configMap, this, uid))
    }

    companion object
}
