/*
 * Caches emotion infos and packages in memory, fetches them over HTTP, keeps packages per language
 * as JSON in local storage, downloads and unzips animation archives, and reacts to two broadcast
 * notifications. A broadcast goes through handleSendEmotionNotify, which resolves the emotion with
 * getEmotion, checks its type, makes sure its files are on disk with suspendDownloadEmotion, and
 * then hands off on the main dispatcher. Packages come either from disk through
 * loadLocalEmotionPackages or from the server through getRemoteEmotionPackages, which also stamps
 * lastUpdateTime. The cached emotionInfos supply the id/version list sent with both package and
 * lucky-number requests. Both notify listeners are registered when an instance is built, so the
 * network service must already exist by then.
 */
package com.lanlatix.alrivio.emotion.manager

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.unzipFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.emotion.data.EmotionInfo
import com.lanlatix.alrivio.emotion.data.EmotionLocalEmotionsEmptyError
import com.lanlatix.alrivio.emotion.data.EmotionPackage
import com.lanlatix.alrivio.emotion.data.EmotionType
import com.lanlatix.alrivio.emotion.data.EmotionUnzipFailed
import com.lanlatix.alrivio.emotion.datasource.local.EmotionLocalService
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.RoomNotInRoomError
import app.log2.Logger2 as Logger
import emotionlistener.EmotionListener
import app.util.ThreadSafeList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.suspendCancellableCoroutine
import emotionproto.EmotionIdList
import emotionproto.EmotionEvent
import emotionproto.EmotionPackageRequest
import emotionproto.EmotionSendNotify
import emotionproto.EmotionVersion
import emotionproto.SelectContract
import emotionapi.EmotionHttpService
import app.settings.Result2 as Resource
import error.AppError
import listener.TaskListener
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Every coroutine launched here runs in the manager's own scope on the IO dispatcher under a
 * SupervisorJob, so one failing child does not cancel the scope or its siblings.
 */
internal class EmotionManager : IEmotionManager, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.io) {

    /**
     * Observers are always called on the main dispatcher, as notifyEmotionPackages does.
     */
    internal val listeners = ThreadSafeList<EmotionListener>()
    /**
     * Maps emotion id to info. getEmotion reads it, addCacheEmotionPackage fills it, and
     * getLuckyNumberEmotion and getRemoteEmotionPackages turn it into version lists.
     */
    internal val emotionInfos = HashMap<Int, EmotionInfo>()
    // 表情包列表
    internal var emotionPackages = ArrayList<EmotionPackage>()
    // kind --> 表情包
    internal var packagesByKind = HashMap<Int, EmotionPackage>()
    /**
     * Maps language code to its package list. loadLocalEmotionPackages replaces it from disk and
     * saveLocalEmotionPackages writes it back as JSON.
     */
    internal var packagesByLanguage = HashMap<String, ArrayList<EmotionPackage>>()

    internal val emotionHttpService: EmotionHttpService by lazy(EmotionManagerEmotionHttpServiceClosure2)

    /**
     * Holds epoch milliseconds of the last successful package response, and 0 after
     * resetLastUpdateTime.
     */
    internal var lastUpdateTime: Long = 0

    /**
     * Accepts a notification only when the user is in a room whose id equals the notification's
     * roomId; with no current room it is dropped.
     */
    private val emotionBroadcastListener = object : ProtocolNotify<EmotionSendNotify> {
        override val uri: String = "EMOTION_BROADCAST"

        override fun shouldHandle(data: EmotionSendNotify): Boolean {
            val currentRoomId = RoomManager.getRoomId()
            return currentRoomId != null && currentRoomId == data.roomId
        }

        override fun handle(data: EmotionSendNotify) {
            handleSendEmotionNotify(data, false)
        }
    }

    /**
     * Accepts every lucky broadcast at this stage, but handleSendEmotionNotify still drops it when
     * emotions are hidden or the room differs.
     */
    private val luckyEmotionBroadcastListener = object : ProtocolNotify<EmotionSendNotify> {
        override val uri: String = "LUCKY_EMOTION_BROADCAST"

        override fun shouldHandle(data: EmotionSendNotify): Boolean = true

        override fun handle(data: EmotionSendNotify) {
            handleSendEmotionNotify(data, true)
        }
    }

    init {
        App.instance.networkService.registerNotify(emotionBroadcastListener)
        App.instance.networkService.registerNotify(luckyEmotionBroadcastListener)
    }

    override fun addListener(l: EmotionListener) {
        listeners.add(l)
    }

    override fun removeListener(l: EmotionListener) {
        listeners.remove(l)
    }

    /**
     * When not forced, a cached entry is returned at once without switching context. Every
     * outcome, success included, is logged at error level.
     */
    override suspend fun getEmotion(emotionId: Int, isForceRefresh: Boolean): Resource<EmotionInfo> {
        if (isForceRefresh.not()) {
            emotionInfos[emotionId]?.let { return Resource.Success(it) }
        }
        // Re-checks the cache inside the IO context, because another coroutine may have filled
        // this id after the fast-path check above; a forced refresh skips this check and always
        // asks the server.
        val result: Resource<EmotionInfo> = withContext(Dispatcher.io) {
            emotionInfos[emotionId]?.takeIf { isForceRefresh.not() }?.let {
                return@withContext Resource.Success(it)
            }
            when (val res = emotionHttpService.getEmotion(emotionId)) {
                is Resource.Success -> {
                    // A successful response with a null payload becomes a Failure here, like
                    // getLuckyNumberEmotion which maps null data to
                    // NetworkResDataNullError.
                    val emotion = res.data.data ?: return@withContext Resource.Failure(NetworkResDataNullError())
                    // Caches the fetched emotion before returning it; the Boolean from
                    // updateEmotions is not used here.
                    updateEmotions(arrayListOf(emotion))
                    return@withContext Resource.Success(emotion)
                }
                is Resource.Failure -> {
                    return@withContext res
                }
            }
        }
        Logger.e("tag_emotion", "getEmotion, emotionId:$emotionId", result)
        return result
    }

    /**
     * Always returns Success. An empty id set, or lookups that all fail, give an empty list.
     */
    override suspend fun getEmotion(ids: Set<Int>, isForceRefresh: Boolean): Resource<List<EmotionInfo>> {
        val list = ArrayList<EmotionInfo>()
        // 逐个获取表情，只保留获取成功的结果
        EmotionManagerGetEmotionInlinedFilterClosure(
            EmotionManagerGetEmotionInlinedMapClosure(ids.asFlow(), this, isForceRefresh)
        ).toCollection(list)
        return Resource.Success(list)
    }

    override fun resetLastUpdateTime() {
        lastUpdateTime = 0L
    }

    /**
     * Returns immediately and gives the caller no result; the work runs in this manager's scope.
     */
    override fun getEmotionPackages(isForceRefresh: Boolean) {
        launch(block = EmotionManagerGetEmotionPackagesClosure(isForceRefresh, this))
    }

    /**
     * Fails with RoomNotInRoomError and makes no request when there is no current room. throttle
     * goes to the server as selectType, and a successful response body is reduced to true.
     */
    override suspend fun sendEmotion(emotionId: Int, throttle: Int): Resource<Boolean> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNotInRoomError())
        val emotionReq = SelectContract(emotionId, roomId, selectType = throttle)
        val result = emotionHttpService.sendEmotion(emotionReq)
        return when (result) {
            is Resource.Success -> Resource.Success(true)
            is Resource.Failure -> result
        }
    }

    /**
     * Sends the id and version of every cached emotion plus the current language code; an empty
     * cache sends an empty list. A success with a null payload becomes NetworkResDataNullError.
     */
    override suspend fun getLuckyNumberEmotion(): Resource<EmotionIdList> = withContext(Dispatcher.io) {
        val emotionService = emotionHttpService

        val versions = ArrayList<EmotionVersion>(emotionInfos.size)
        emotionInfos.forEach {
            val emotion = it.value
            versions.add(
                EmotionVersion(
                    id = emotion.id,
                    version = emotion.version
                )
            )
        }

        val emotionRequest = EmotionPackageRequest(
            versions = versions,
            language = App.instance.languageManager.languageCode
        )
        val res = emotionService.fetchLuckyNumberEmotion(emotionRequest)
        return@withContext when (res) {
            is Resource.Success -> {
                val luckyNumberEmotion = res.data.data
                if (luckyNumberEmotion == null) {
                    Resource.Failure(NetworkResDataNullError())
                } else {
                    Resource.Success(luckyNumberEmotion)
                }
            }
            is Resource.Failure -> res
        }
    }

    /**
     * The path is emotionPath + id + separator + md5(packageUrl) + separator + file name. For id 7
     * and an SVGA type, that is emotionPath + "7/" + hash + "/emotion.svga". Returns null when no
     * such file exists.
     */
    override fun getEmotionAnimationResPath(emotionNotify: EmotionEvent): String? {
        val emotionInfo = emotionNotify.emotionInfo
        val path = FilePath.emotionPath + emotionInfo.id + File.separator +
                StringUtils.md5(emotionInfo.packageUrl) + File.separator + getEmotionFileName(emotionInfo.type)
        if (FileUtils.isFileExists(path)) {
            return path
        } else {
            Logger.d("tag_emotion", "getEmotionAnimationResPath, no exist, filePath:$path")
        }
        return null
    }

    /**
     * The file name comes from the event's result, so result 3 looks for "result3.png" in the same
     * unzip folder as the animation.
     */
    override fun getEmotionAnimationResultPath(emotionNotify: EmotionEvent): String? {
        val emotionInfo = emotionNotify.emotionInfo
        val path = FilePath.emotionPath + emotionInfo.id + File.separator +
                StringUtils.md5(emotionInfo.packageUrl) + File.separator + "result" + emotionNotify.result + ".png"
        if (FileUtils.isFileExists(path)) {
            return path
        } else {
            Logger.d("tag_emotion", "getEmotionAnimationResultPath, no exist, filePath:$path")
        }
        return null
    }

    /**
     * Hops from the IO scope to the main dispatcher before the completion work runs.
     */
    override fun notifyEmotionAnimationPlayComplete(emotionNotify: EmotionEvent) {
        launch {
            withContext(
                Dispatcher.main,
                EmotionManagerNotifyEmotionAnimationPlayCompleteClosure1x1(this@EmotionManager, emotionNotify)
            )
        }
    }

    /**
     * An existing unzip folder counts as downloaded. Otherwise the callback-based download is
     * wrapped so this call suspends until one of the two callbacks resumes it.
     */
    override suspend fun suspendDownloadEmotion(emotionInfo: EmotionInfo): Resource<String> {
        val emotionPath = getEmotionUnzipPath(emotionInfo.id, emotionInfo.packageUrl)
        if (FileUtils.isFileExists(emotionPath)) {
            return Resource.Success(emotionPath)
        }
        return suspendCancellableCoroutine { continuation ->
            addDownloadEmotionResTask(
                emotionInfo,
                EmotionManagerSuspendDownloadEmotionClosure2x1(continuation),
                EmotionManagerSuspendDownloadEmotionClosure2x2(continuation)
            )
        }
    }

    override fun onDestroy() {
        clear()
    }

    // 根据表情类型返回动画文件名
    private fun getEmotionFileName(type: Int): String {
        // SVGA and both slot-machine types share "emotion.svga". Any other value, including one
        // fromValue does not recognise, gives an empty name.
        return when (EmotionType.fromValue(type)) {
            EmotionType.SVGA, EmotionType.SLOT_MACHINE, EmotionType.SLOT_MACHINE2 -> "emotion.svga"
            EmotionType.WEBP -> "emotion.webp"
            else -> ""
        }
    }

    /**
     * The folder includes the URL hash, so a new packageUrl for the same emotion id points to a
     * new folder and triggers a new download.
     */
    private fun getEmotionUnzipPath(emotionId: Int, packageUrl: String): String {
        return FilePath.emotionPath + emotionId + File.separator + StringUtils.md5(packageUrl)
    }

    /**
     * The archive sits beside the per-id folders and is named only by id, for example emotionPath
     * + "7.zip".
     */
    private fun getEmotionZipPath(emotionId: Int): String {
        return FilePath.emotionPath + emotionId + ".zip"
    }

    /**
     * If the target folder already exists, it returns success and leaves the archive alone.
     * Otherwise the archive is deleted after any unzip attempt. On failure the partial folder is
     * deleted too, so a later existence check cannot take a broken extraction for a finished one.
     */
    fun unzipEmotion(emotionInfo: EmotionInfo, emotionZipPackagePath: String): Resource<String> {
        val emotionPath = getEmotionUnzipPath(emotionInfo.id, emotionInfo.packageUrl)
        if (FileUtils.isFileExists(emotionPath)) {
            return Resource.Success(emotionPath)
        }
        return if (unzipFile(File(emotionZipPackagePath), File(emotionPath))) {
            FileUtils.deleteFile(emotionZipPackagePath)
            Resource.Success(emotionPath)
        } else {
            Logger.d("tag_emotion_unzip", "unzipEmotion fail, emotionId:${emotionInfo.id}")
            FileUtils.deleteFile(emotionZipPackagePath)
            FileUtils.deleteFile(emotionPath)
            Resource.Failure(EmotionUnzipFailed())
        }
    }

    /**
     * If the unzip folder already exists, successCallback runs synchronously and no task is
     * queued. Otherwise the task uses md5(packageUrl) as its key, NORMAL priority, and the per-id
     * zip path as its target.
     */
    internal fun addDownloadEmotionResTask(
        emotionInfo: EmotionInfo,
        successCallback: ((String) -> Unit)?,
        failCallback: ((AppError) -> Unit)?
    ) {
        val emotionPath = getEmotionUnzipPath(emotionInfo.id, emotionInfo.packageUrl)
        if (FileUtils.isFileExists(emotionPath)) {
            successCallback?.invoke(emotionPath)
            return
        }
        val zipPath = getEmotionZipPath(emotionInfo.id)
        val task = Task(StringUtils.md5(emotionInfo.packageUrl), emotionInfo.packageUrl, zipPath, TaskPriority.toSortKey(TaskPriority.NORMAL), DownloadResType())
        task.listeners.add(object : TaskListener {
            override fun onFinished(task: Task) {
                super.onFinished(task)
                // Unzips as soon as the download finishes, and only the unzip result decides which
                // callback runs.
                when (val res = unzipEmotion(emotionInfo, zipPath)) {
                    is Resource.Success -> successCallback?.invoke(res.data)
                    is Resource.Failure -> failCallback?.invoke(res.error)
                }
            }

            override fun onError(task: Task, error: AppError) {
                super.onError(task, error)
                failCallback?.invoke(error)
                Logger.d("tag_emotion_download", "addDownloadEmotionResTask, task:$task, error:$error")
            }
        })
        App.instance.downloadService.addTask(task)
    }

    /**
     * Bad JSON is logged and treated as an empty map, so it ends in
     * EmotionLocalEmotionsEmptyError, the same as a language with no stored packages. The
     * in-memory caches are filled only when emotionPackages is empty. Otherwise the current
     * in-memory list is returned, not the list read from disk, and never a copy.
     */
    internal suspend fun loadLocalEmotionPackages(): Resource<List<EmotionPackage>> = withContext(Dispatcher.io) {
        val mapJsonStr = EmotionLocalService.instance.emotionPackagesMap
        val map: HashMap<String, ArrayList<EmotionPackage>>? = try {
            gson.fromJson(mapJsonStr, EmotionPackageMapType().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }

        // Replaces the whole language map with what is on disk, dropping any unsaved in-memory
        // entries for other languages.
        packagesByLanguage = map ?: hashMapOf()
        val list = packagesByLanguage[App.instance.languageManager.languageCode]
        if (list.isNullOrEmpty()) {
            return@withContext Resource.Failure(EmotionLocalEmotionsEmptyError()) // 读取本地资源失败
        }
        if (emotionPackages.isEmpty()) {
            list.forEach { addCacheEmotionPackage(it) }
        }

        Resource.Success(emotionPackages)
    }

    /**
     * Overwrites only the current language's entry and keeps the others. If serialisation returns
     * null, an empty string is stored.
     */
    internal suspend fun saveLocalEmotionPackages(packages: ArrayList<EmotionPackage>) = withContext(Dispatcher.io) {
        packagesByLanguage[App.instance.languageManager.languageCode] = packages
        EmotionLocalService.instance.emotionPackagesMap = toJson(packagesByLanguage) ?: ""
    }

    /**
     * A success response updates lastUpdateTime before the payload is checked, so even a null
     * payload counts as an update.
     */
    internal suspend fun getRemoteEmotionPackages(): Resource<List<EmotionPackage>> = withContext(Dispatcher.io) {
        val emotionService = emotionHttpService
        val versions = ArrayList<EmotionVersion>(emotionInfos.size)
        emotionInfos.forEach {
            val emotion = it.value
            versions.add(
                EmotionVersion(
                    id = emotion.id,
                    version = emotion.version
                )
            )
        }

        val emotionRequest = EmotionPackageRequest(
            versions = versions,
            language = App.instance.languageManager.languageCode
        )
        when (val response = emotionService.fetchEmotionPackages(emotionRequest)) {
            is Resource.Success -> {
                lastUpdateTime = System.currentTimeMillis()
                val list = response.data.data
                if (list == null) {
                    Resource.Failure(NetworkResDataNullError())
                } else {
                    // 更新资源
                    updateEmotionPackages(list)
                    Resource.Success(list)
                }
            }
            is Resource.Failure -> {
                response
            }
        }
    }

    /**
     * Returns a new list holding the same package objects, so callers can iterate it while the
     * cache list changes.
     */
    internal suspend fun copyEmotionPackages(): List<EmotionPackage> = withContext(Dispatcher.io) {
        val list = ArrayList<EmotionPackage>()
        list.addAll(emotionPackages)
        list
    }

    /**
     * Listeners run on the main dispatcher, and this call returns before they are notified.
     */
    internal fun notifyEmotionPackages(packages: List<EmotionPackage>) {
        launch(Dispatcher.main) {
            listeners.forEachItem(EmotionManagerNotifyEmotionPackagesClosure1x1(packages))
        }
    }

    /**
     * 更新表情包资源
     */
    internal suspend fun updateEmotionPackages(list: List<EmotionPackage>) {
        withContext(Dispatcher.io, EmotionManagerUpdateEmotionPackagesClosure2(list, this))
    }

    /**
     * 更新表情信息
     */
    internal suspend fun updateEmotions(list: List<EmotionInfo>): Boolean {
        // 结果由 EmotionManagerUpdateEmotionsClosure2 写入
        val result = AtomicReference<Boolean?>(false)
        withContext(Dispatcher.io, EmotionManagerUpdateEmotionsClosure2(list, this, result))
        return result.get() == true
    }

    /**
     * Volatile, so a change made on any thread is seen by the broadcast handlers running
     * elsewhere.
     */
    @Volatile
    private var emotionVisible = true

    override fun setEmotionVisible(visible: Boolean) {
        emotionVisible = visible
    }

    /**
     * Visibility and room are checked synchronously before any coroutine starts. The room check
     * repeats here because lucky broadcasts skip it in their listener.
     */
    internal fun handleSendEmotionNotify(sendEmotionNotify: EmotionSendNotify, isLuckyNumberEmotion: Boolean) {
        if (!emotionVisible) return
        val currentRoomId = RoomManager.getRoomId()
        if (currentRoomId == null || currentRoomId != sendEmotionNotify.roomId) return
        launch {
            // Not forced, so an emotion already cached from packages or an earlier fetch needs no
            // network call.
            val emotionInfoRes = getEmotion(sendEmotionNotify.emotionId, false)
            if (emotionInfoRes !is Resource.Success) {
                if (emotionInfoRes is Resource.Failure) {
                    Logger.e("tag_emotion", "handleSendEmotionNotify, getEmotion, " +
                            "emotionId:${sendEmotionNotify.emotionId}", emotionInfoRes)
                }
                return@launch
            }
            val emotionInfo = emotionInfoRes.data
            val isSupportType = isSupportedType(emotionInfo)
            if (isSupportType.not()) {
                Logger.d("tag_emotion", "handleSendEmotionNotify, no support type")
                return@launch
            }
            // Downloads and unzips the archive when needed, so the main-thread step only runs once
            // the files exist on disk.
            val isDownloadSuccess = suspendDownloadEmotion(emotionInfo)
            if (isDownloadSuccess is Resource.Success) {
                withContext(
                    Dispatcher.main,
                    EmotionManagerHandleSendEmotionNotifyClosure1x1(
                        sendEmotionNotify, emotionInfoRes,
                        isLuckyNumberEmotion, this@EmotionManager
                    )
                )
            } else {
                Logger.e("tag_emotion", "handleSendEmotionNotify, download emotionId:${sendEmotionNotify.emotionId}", isDownloadSuccess)
            }
        }
    }

    /**
     * A type counts as supported whenever EmotionType.fromValue recognises its value.
     */
    internal fun isSupportedType(emotionInfo: EmotionInfo): Boolean {
        return EmotionType.fromValue(emotionInfo.type) != null
    }

    /**
     * Runs asynchronously, so the caches may still be full right after this returns.
     * packagesByLanguage and lastUpdateTime are left as they are.
     */
    override fun clear() {
        launch {
            emotionPackages.clear()
            packagesByKind.clear()
            emotionInfos.clear()
        }
    }

    // 添加对应的表情包缓存，包括 emotionPackages、packagesByKind 和 emotionInfos
    internal suspend fun addCacheEmotionPackage(ep: EmotionPackage) = withContext(Dispatcher.io) {
        emotionPackages.add(ep)
        packagesByKind[ep.kind] = ep
        ep.emotionList.forEach { emotionInfos[it.id] = it }
    }

}
