/*
 * Holds global configuration entries as lists of JSON strings keyed by integer type. The cache is
 * filled at construction from a locally stored JSON map and refreshed from a remote API. Readers
 * try the shared configCache first and fall back to a single-type remote fetch, which writes
 * non-null results back into the cache; the typed getters decode those strings with the Gson
 * helpers. Listeners are kept per config type, and notifyConfigs hands each type's strings to
 * them. Once scheduleRefresh has run, a posted runnable fetches every config again every 15
 * minutes, and checkGameValid compares a game's minimum client version with the app's version
 * code.
 */
package com.lanlatix.alrivio.config

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.alrivio.constant.ProductFlavor
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.alrivio.game.data.GameAppVersionOldNeedUpgradeError
import com.lanlatix.alrivio.game.data.GameInfoLostError
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import app.socket.Response as BaseResponse
import app.settings.Result2 as ApiResult
import app.util.ThreadSafeList

internal class GlobalConfigManager : BaseFrame<FrameListener>(), IGlobalConfigManager {
    /**
     * Holds the listeners for each config type; an entry is created on the first add or remove
     * and, in this class, is dropped only by clear.
     */
    internal val listeners = ConcurrentHashMap<GlobalConfigType, ThreadSafeList<ConfigChangeListener>>()

    /**
     * Reads the cache only, with no remote fallback, so a type that was never loaded gives null.
     */
    override fun getConfigStrings(configType: GlobalConfigType): List<String>? {
        return configCache[configType.value]
    }

    override suspend fun <T> suspendGetConfigList(type: GlobalConfigType, clz: Class<T>): List<T> {
        val strList = fetchConfigStrings(type)
        return if (strList?.isNotEmpty() == true) {
            // Strings that fromJson turns into null are dropped, so the result can be shorter than
            // the cached list.
            strList.mapNotNull { it.fromJson(clz) }.toList()
        } else {
            emptyList()
        }
    }

    override suspend fun <T> suspendGetConfig(type: GlobalConfigType, clz: Class<T>): T? {
        val configString = fetchConfigStrings(type)
        return if (configString?.isNotEmpty() == true) {
            // Only the first string is decoded; any later entries for the type are ignored.
            configString.firstOrNull().fromJson(clz)
        } else {
            null
        }
    }

    override fun addConfigListener(configType: GlobalConfigType, l: ConfigChangeListener) {
        // The list for a type is created atomically, so concurrent first registrations share it.
        val list = listeners.getOrPut(configType) { ThreadSafeList() }
        list.add(l)
        listeners[configType] = list
    }

    override fun removeConfigListener(configType: GlobalConfigType, l: ConfigChangeListener) {
        // For a type with no entry, a new empty list is created and stored, so a removal also
        // leaves an empty entry for that type.
        val list = listeners[configType] ?: ThreadSafeList()
        list.remove(l)
        listeners[configType] = list
    }

    override fun clear() {
        // The clearing runs in a coroutine, so the cache and listeners can still hold data right
        // after clear returns.
        launch {
            configCache.clear()
            listeners.clear()
        }
    }

    override fun getAllGlobalConfig(enable: Boolean) {
        if (enable) {
            scheduleRefresh()
        }
        launch(block = GlobalConfigManagerGetAllGlobalConfigClosure(enable, this))
    }

    private val configHttpService: GlobalConfigApi by lazy(GlobalConfigManagerConfigHttpServiceClosure2)

    override suspend fun fetchConfigStrings(type: GlobalConfigType): List<String>? {
        val cacheValue = configCache[type.value]
        // An empty cached list counts as a miss, so a type the server returned as empty is fetched
        // remotely on every call.
        return if (!cacheValue.isNullOrEmpty()) {
            cacheValue
        } else {
            val result = suspendGetRemoteConfig(type)
            return result
        }
    }

    internal val configTypeValues = GlobalConfigType.values().map { it.value }

    // Runs the refresh task now and again after REFRESH_DELAY.
    internal fun scheduleRefresh() {
        // Runs the refresh once now; each run queues the next one after REFRESH_DELAY.
        post(getConfigRunnable)
    }

    private val getConfigRunnable: Runnable by lazy {
        Runnable {
            // Passing false keeps getAllGlobalConfig from calling scheduleRefresh itself; only the
            // next run is queued here, after REFRESH_DELAY.
            getAllGlobalConfig(false)
            // The runnable can refer to its own lazy property because its body runs only after the
            // lazy value has been set.
            postDelayed(getConfigRunnable, REFRESH_DELAY)
        }
    }

    override fun getGlobalConfig(auto: Boolean, configType: GlobalConfigType) {
        launch(block = GlobalConfigManagerGetGlobalConfigClosure(auto, this, configType))
    }

    internal fun notifyConfigs(type: GlobalConfigType, list: List<String>) {
        // Nothing happens when no listener has been registered for the type.
        listeners[type]?.forEachItem(GlobalConfigManagerNotifyConfigsClosure(type, list))
    }

    internal fun notifyConfigs(configMap: Map<Int, List<String>>) {
        val set = configMap.entries.iterator()
        while (set.hasNext()) {
            val map = set.next()
            // Map keys that match no GlobalConfigType are skipped.
            val type = GlobalConfigType.findByValue(map.key) ?: continue
            listeners[type]?.forEachItem(GlobalConfigManagerNotifyConfigsClosure2x1(type, map))
        }
    }

    /**
     * The copy is made on the manager's coroutine context; later writes into configCache do not
     * appear in the returned map.
     */
    internal suspend fun copyConfigs(): Map<Int, List<String>> = withContext(this.coroutineContext) {
        val map = LinkedHashMap<Int, List<String>>()
        map.putAll(configCache)
        map
    }

    suspend fun suspendGetGlobalConfig(configTypes: List<Int>): ApiResult<BaseResponse<GetGlobalConfigRes>> {
        val result = configHttpService.fetchGlobalConfig(GetGlobalConfigReq(configTypes))
        Logger.logResult("tag_global_config", "suspendGetGlobalConfig", result)
        if (result is ApiResult.Success) {
            val data = result.data.data
            configTypes.forEach { type ->
                val strList = data?.configsMap?.get(type) ?: emptyList()
                configCache[type] = strList
            }
            withContext(this.coroutineContext, GlobalConfigManagerSuspendGetGlobalConfigClosure3(this))
        }
        return result
    }

    override suspend fun checkGameValid(type: GlobalConfigType): ApiResult<Any> {
        val cacheList = configCache[type.value]
        val cacheConfig = cacheList?.firstOrNull().fromJson(GameVersionConfig::class.java)
        val remoteList = suspendGetRemoteConfig(type)
        val remoteConfig = remoteList?.firstOrNull().fromJson(GameVersionConfig::class.java)
        // getGameInfo receives only the freshly fetched config; cacheConfig is used only in the
        // null check below.
        val gameInfo = getGameInfo(type, remoteConfig)
        // The remote fetch above may refresh the cache before this check; the freshly fetched
        // config counts as well as the one cached before that fetch.
        if (remoteConfig == null && cacheConfig == null) {
            return ApiResult.Failure(GameInfoLostError())
        }
        gameInfo.remoteVersion?.let { gameVersion ->
            if (!ProductFlavor.isLite()) {
                // For example, minClientVersion 120 against versionCode 118 fails: an installed
                // game gives CanPlayGame, otherwise NeedUpgrade.
                if (gameVersion.minClientVersion > AppConfig.instance.versionCode) {
                    return if (!gameInfo.isGameInstalled(type)) {
                        ApiResult.Failure(GameAppVersionOldNeedUpgradeError())
                    } else {
                        ApiResult.Failure(GameAppVersionOldCanPlayGameError())
                    }
                }
            } else {
                // Lite builds compare minLiteClientVersion instead, and the outcomes are the same.
                if (gameVersion.minLiteClientVersion > AppConfig.instance.versionCode) {
                    return if (!gameInfo.isGameInstalled(type)) {
                        ApiResult.Failure(GameAppVersionOldNeedUpgradeError())
                    } else {
                        ApiResult.Failure(GameAppVersionOldCanPlayGameError())
                    }
                }
            }
        }
        // Reached when there is no remote version or the app meets the minimum.
        return ApiResult.Success(Any())
    }

    internal suspend fun suspendGetRemoteConfig(type: GlobalConfigType): List<String>? {
        // Starting from the cached value means a failure result or a thrown exception returns what
        // was cached before.
        var configValues = configCache[type.value]
        val typeList = listOf(type.value)
        return try {
            val result = configHttpService.fetchGlobalConfig(GetGlobalConfigReq(typeList))
            Logger.logResult("tag_global_config", "suspendGetConfig,type:${type.value}", result)
            if (result is ApiResult.Success) {
                val strList = result.data.data?.configsMap?.get(type.value)
                if (strList != null) {
                    configCache[type.value] = strList
                }
                // On success with no entry for the type, null is returned even if the cache held a
                // value, and the cache is left unchanged.
                configValues = strList
            }
            configValues
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates; other
            // exceptions fall back to the cached value.
            if (e is CancellationException) throw e
            configValues
        }
    }

    /**
     * Built while the manager is constructed; if the local JSON fails to parse, the error is
     * logged and the cache starts empty.
     */
    internal val configCache: ConcurrentHashMap<Int, List<String>> = run {
        val serviceString = GlobalConfigLocalService.configMap
        val map: HashMap<Int, List<String>>? = try {
            gson.fromJson(serviceString, ConfigMapToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        ConcurrentHashMap(map ?: HashMap())
    }

    internal val lastLoadTimes = ConcurrentHashMap<GlobalConfigType, Long>()

    internal var lastLoadTime: Long = 0

    internal suspend fun getGameInfo(type: GlobalConfigType, config: GameVersionConfig?): H5GameInfo {
        // Types with no decor mapping get -1, so the path ends in "game--1".
        val decorType = when (type) {
            GlobalConfigType.GLOBAL_TEXAS_COWBOY_VERSION_INFO -> {
                DecorType.TEXAS_COWBOY.value
            }
            GlobalConfigType.GLOBAL_TEEN_PARTI_VERSION_INFO -> {
                DecorType.TEEN_PATTI.value
            }
            GlobalConfigType.GLOBAL_RUSSION_TURNTABLE_VERSION_INFO -> {
                DecorType.RUSSIAN_ROULETTE.value
            }
            GlobalConfigType.GLOBAL_GREEDY_BOX_VERSION_INFO -> {
                DecorType.GREEDY_BOX.value
            }
            else -> {
                -1
            }
        }
        val filePath = FilePath.offlineH5 + "game-$decorType"
        val file = File(filePath)
        // With no local game directory, the info carries no local version and only the remote
        // config.
        if (!file.exists() || !file.isDirectory) {
            return H5GameInfo(null, config)
        }
        // The version lookup runs on the IO dispatcher because it reads from the file system.
        val gameVersion = withContext(
            Dispatcher.instance.io(),
            GlobalConfigManagerGetGameInfoGameVersionClosure(filePath)
        )
        return if (gameVersion == null) {
            H5GameInfo(null, config)
        } else {
            H5GameInfo(gameVersion, config)
        }
    }

    companion object {
        /**
         * 1000 * 60 * 15 = 900,000 ms, which is 15 minutes between refresh runs.
         */
        private const val REFRESH_DELAY = 1000 * 60 * 15L
    }
}
