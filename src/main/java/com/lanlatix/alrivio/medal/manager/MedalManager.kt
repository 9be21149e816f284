/*
 * Keeps an in-memory catalog of medal definitions fetched from MedalHttpService, plus a queue of
 * earned medals that registered listeners are asked to show one at a time. prepare refreshes the
 * catalog and enqueues the server's award history once. getMedalsByIds does one full refresh when
 * any id is unknown, and another when the catalog is older than 30 minutes. A push for a new medal
 * looks it up through the same path, tells listeners at once, then enqueues it along with the
 * history. The queue and the recorded-id set are touched only inside synchronized methods.
 */
package com.lanlatix.alrivio.medal.manager

import android.os.SystemClock
import api.MedalHttpService
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.medal.data.MedalData
import app.util.ThreadSafeList as ListenerList
import app.log2.Logger2 as Logger
import medal.MedalIdInfo
import medal.MediaService
import app.settings.Result2 as Resource
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MedalManager : IMedalManager, CoroutineScope {

    companion object {
        private const val TAG = "MedalManager"
        /**
         * This is 1,800,000 ms, compared against elapsedRealtime, so wall-clock changes do not
         * affect expiry.
         */
        private const val CACHE_EXPIRE_MILLIS = 30 * 60 * 1000
    }


    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * SupervisorJob keeps the scope alive when one launched lookup fails, so later pushes still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io)

    private val allMedalInfoCache by lazy { ConcurrentHashMap<Long, MedalData>() }
    /**
     * This is set only after a successful fetch. While it is zero, staleness depends on time since
     * boot.
     */
    private var lastRefreshTime: Long = 0

    /**
     * Ids enqueued by earlier calls are filtered out. The set is never cleared here.
     */
    private val recordedMedalIds = HashSet<Long>()
    /**
     * The head is the record currently offered to listeners.
     */
    private val medalAchieveRecordQueue = LinkedList<MedalData>()

    private val listeners = ListenerList<IMedalManager.MedalListener>()

    private val medalHttpService by lazy {
        App.instance.networkService.createService(MedalHttpService::class.java)
    }

    // 勋章获得的推送监听
    private val notifyListener = object : ProtocolNotify<MediaService> {
        override val uri: String = "URI_USER_MEDAL_NOTIFY"

        override fun handle(data: MediaService) {
            handleMedalAchieveNotify(data)
        }

        override fun shouldHandle(data: MediaService): Boolean {
            return data != null
        }
    }

    /**
     * Registering here lets pushes arrive before prepare. The handler then fills the catalog
     * itself through getMedalsByIds.
     */
    init {
        App.instance.networkService.registerNotify(notifyListener)
    }

    override fun prepare() {
        launch {
            prepareInner(true)
        }
    }

    /**
     * Ids still absent after the refresh are left out of the map, so it can hold fewer entries
     * than requested.
     */
    override suspend fun getMedalsByIds(ids: List<Long>): Map<Long, MedalData> {
        val resultMap = HashMap<Long, MedalData>()
        val misIds = mutableListOf<Long>()
        for (id in ids) {
            val info = getAllMedalInfoCache()[id]
            if (info != null) {
                resultMap[id] = info
            } else {
                misIds.add(id)
            }
        }
        // One refresh covers all misses. If it succeeds, lastRefreshTime is updated and the
        // staleness check below returns without fetching again.
        if (misIds.isNotEmpty()) {
            // 缓存找不到，更新一次服务器
            refreshMedalCache()
            // 再次添加
            for (id in misIds) {
                val info = getAllMedalInfoCache()[id]
                if (info != null) {
                    resultMap[id] = info
                }
            }
        }
        // 如果缓存时间超过了，就从服务器拉取
        prepareIfStale()
        return resultMap
    }

    /**
     * With no medalId, pop removes the head and throws NoSuchElementException if the queue is
     * empty. With an id, every queued record with that id is removed. peek does not remove the
     * record, so calling again with false announces the same head again.
     */
    @Synchronized
    override fun showNextMedalAchieveRecord(needRemoveCurrentShow: Boolean, medalId: Long?) {
        if (needRemoveCurrentShow) {
            if (medalId == null) {
                medalAchieveRecordQueue.pop()
            } else {
                medalAchieveRecordQueue.removeAll { it.medalId == medalId }
            }
        }
        medalAchieveRecordQueue.peek()?.let {
            listeners.forEachItem(MedalManagerShowNextMedalAchieveRecordClosure(it))
        }
    }

    override fun registerListener(listener: IMedalManager.MedalListener) {
        listeners.add(listener)
    }

    override fun unregisterListener(listener: IMedalManager.MedalListener) {
        listeners.remove(listener)
    }

    /**
     * For example, if recorded is {5} and medals are [5,7], then [7] is queued and recorded
     * becomes {5,7}.
     */
    @Synchronized
    private fun enqueueMedalAchieves(medals: List<MedalData>) {
        val queue = medals.filter { !recordedMedalIds.contains(it.medalId) }
        recordedMedalIds.addAll(queue.map { it.medalId })
        medalAchieveRecordQueue.addAll(queue)
        showNextMedalAchieveRecord(false)
    }

    private suspend fun prepareIfStale() {
        // 缓存30分钟
        if (SystemClock.elapsedRealtime() - lastRefreshTime < CACHE_EXPIRE_MILLIS) {
            return
        }
        prepareInner(false)
    }

    /**
     * Only prepare passes true, so history is fetched here only once per prepare call.
     */
    private suspend fun prepareInner(needEnqueueHistoryMedal: Boolean) {
        refreshMedalCache()
        if (needEnqueueHistoryMedal) {
            //历史补发只需要一次。
            val historyMedals = getHistoryMedalAchieveList()
            if (historyMedals.isNotEmpty()) {
                enqueueMedalAchieves(historyMedals)
            }
        }
    }

    @JvmName("medalInfoCache")
    private fun getAllMedalInfoCache(): ConcurrentHashMap<Long, MedalData> {
        return allMedalInfoCache
    }

    /**
     * Entries are added or overwritten, never removed. A failed request leaves both the cache and
     * lastRefreshTime unchanged.
     */
    private suspend fun refreshMedalCache() {
        when (val result = medalHttpService.getAllMedals()) {
            is Resource.Success -> {
                lastRefreshTime = SystemClock.elapsedRealtime()
                result.data.data?.forEach {
                    getAllMedalInfoCache()[it.medalId] = it
                }
            }

            else -> {}
        }
    }

    /**
     * Items whose json does not parse, or whose id is missing even after a refresh, are dropped.
     * Each unknown id triggers its own full refresh through getMedalDataBy. Any failure yields an
     * empty list.
     */
    private suspend fun getHistoryMedalAchieveList(): List<MedalData> {
        when (val result = medalHttpService.fetchHistory()) {
            is Resource.Success -> {
                val historyMedalItems = result.data.data?.items
                if (!historyMedalItems.isNullOrEmpty()) {
                    val medals = mutableListOf<MedalData>()
                    for (item in historyMedalItems) {
                        val medalIdInfo = fromJson(
                            item.json, MedalIdInfo::class.java
                        )
                        if (medalIdInfo != null) {
                            getMedalDataBy(medalIdInfo.medalId)?.also {
                                medals.add(it)
                            }
                        }
                    }
                    return medals
                }
            }

            else -> {}
        }
        return mutableListOf()
    }

    /**
     * A single-id lookup that can refresh the whole catalog.
     */
    suspend fun getMedalDataBy(medalId: Long): MedalData? = getMedalsByIds(listOf(medalId))[medalId]

    private fun notifyMedalAchieve(info: MedalData) {
        this.listeners.forEachItem {
            it.onMedalAchieved(info)
        }
    }

    /**
     * The lookup is launched on the IO scope, off the thread that delivers the push.
     * onMedalAchieved fires before queuing, so listeners hear about the medal even when its id was
     * recorded earlier and it is filtered out of the queue.
     */
    private fun handleMedalAchieveNotify(notify: MediaService) {
        launch {
            val medalInfo = getMedalDataBy(notify.medalId)
            if (medalInfo == null) {
                Logger.log(TAG, "handleMedalAchieveNotify return, for can not find MedalInfo from cache.")
                return@launch
            }
            notifyMedalAchieve(medalInfo)
            // 将补发的勋章一起塞入队列，存在重复的也没关系
            val medals = mutableListOf<MedalData>()
            medals.add(medalInfo)
            medals.addAll(getHistoryMedalAchieveList())
            enqueueMedalAchieves(medals)
        }
    }

}
