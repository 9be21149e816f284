/*
 * Receives audience-enter room notifications, sets the uid and room id on each entered user's
 * record, and posts each record to the registered receivers on the main dispatcher. While no
 * receiver is registered, records are buffered by uid until takePendingEnterEffects drains them.
 * When the current profile's uid enters, speed-up info from the notification is parsed and
 * dispatched as a decor event. Effect resources resolve to files in the car cache directory, named
 * by the URL's MD5; a missing file suspends the caller on a download task. start must run before
 * any notification arrives.
 */
package com.lanlatix.alrivio.entereffect.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.download.task.ResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor as DecorateConfig
import com.lanlatix.alrivio.module.profile.decorate.data.SpeedUpInfo as RoomGiftSpeedupConfig
import listener.TaskListener as DownloadListener
import effect.NotifyReceiver
import listener.ListenerSet
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import app.roomenter.ServerRoomUserEnterNotify as AudienceEnterNotify
import app.roomenter.RoomUserEnterAttr as CarNotifyMessage
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class EnterEffectManager : IEnterEffectManager, CoroutineScope {

    /**
     * The SupervisorJob keeps one failed dispatch coroutine from cancelling the scope or the other
     * launched dispatches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.background())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val listeners = ListenerSet<NotifyReceiver>()
    /**
     * Keyed by uid, so a second buffered entry for the same user replaces the first until they are
     * taken.
     */
    private val pendingEffects = HashMap<Long, CarNotifyMessage>()

    /**
     * Keeps repeated start calls from registering the notify listener more than once.
     */
    private var subscribed = false

    override fun start() {
        if (subscribed) return
        subscribed = true
        App.instance.networkService.registerNotify(audienceEnterListener)
    }

    override fun addListener(l: NotifyReceiver) {
        listeners.add(l)
    }

    /**
     * An empty URL fails at once without touching disk. A cached file returns without suspending.
     * Otherwise the continuation resumes from the download callbacks, and the isActive check skips
     * resuming one that was already cancelled.
     */
    override suspend fun downloadResource(url: String, taskPriority: TaskPriority, resType: ResType): Resource<String> {
        return if (url.isEmpty()) {
            Resource.Failure(CommonDataNullError())
        } else {
            val filePath = buildFilePath(url)
            if (FileUtils.exists(filePath)) {
                Resource.Success(filePath)
            } else {
                // 如果文件不存在，下载
                suspendCancellableCoroutine<Resource<String>> { continuation ->
                    fetchResource(
                        url = url,
                        priority = taskPriority,
                        resType = resType,
                        onSuccess = { if (continuation.isActive) continuation.resume(Resource.Success(it)) },
                        onError = { if (continuation.isActive) continuation.resume(Resource.Failure(it)) }
                    )
                }
            }
        }
    }

    override fun removeListener(l: NotifyReceiver) {
        listeners.remove(l)
    }

    private fun fetchResource(
        url: String,
        priority: TaskPriority,
        resType: ResType,
        onSuccess: ((filePath: String) -> Unit)?,
        onError: ((errorInfo: ErrorInfo) -> Unit)?
    ) {
        val downloadFilePath = buildFilePath(url)
        // If the file already exists, this reports success and queues no task.
        if (FileUtils.exists(downloadFilePath)) {
            onSuccess?.invoke(downloadFilePath)
            return
        }

        // The task id is the URL's MD5, the same hash used in the file name, so a URL always maps
        // to the same id and target path.
        val downloadTask = Task(StringUtils.md5(url), url, downloadFilePath, TaskPriority.toSortKey(priority), resType)
        downloadTask.listeners.add(object : DownloadListener {
            override fun onFinished(task: Task) {
                super.onFinished(task)
                onSuccess?.invoke(downloadFilePath)
            }

            override fun onError(task: Task, error: ErrorInfo) {
                super.onError(task, error)
                onError?.invoke(error)
                Logger.d("tag_enter_effect_download", "addDownloadGiftEffectTask, task:$task, error:$error")
            }
        })
        App.instance.downloadService.addTask(downloadTask)
    }

    /**
     * Copies and then clears the buffer, so each buffered entry is handed out once. The caller
     * gets its own map, and a second call right after returns an empty one.
     */
    override fun takePendingEnterEffects(): Map<Long, CarNotifyMessage> {
        val map = HashMap<Long, CarNotifyMessage>().apply {
            putAll(pendingEffects)
        }
        // 分发后即清除缓存
        pendingEffects.clear()
        return map
    }

    private fun getCacheDir(): String {
        val dir = FilePath.carPath + File.separator
        // Runs on every path build, so the directory exists before a download writes into it.
        FileUtils.mkdirs(dir)
        return dir
    }

    private fun buildFilePath(url: String): String {
        // For "x/a.webp" this gives "<carPath>/<hash>.webp"; the extension is whatever follows the
        // last dot of the last path segment, and a segment with no dot gives no extension.
        val ext = url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "")
        // The query and fragment are removed only to find the extension: "x/a.webp?v=2" still
        // gives "webp", but the MD5 covers the whole URL including "?v=2".
        return if (ext.isEmpty()) "${getCacheDir()}${StringUtils.md5(url)}" else "${getCacheDir()}${StringUtils.md5(url)}.$ext"
    }

    private fun handleRoomUserEnterNotify(notify: AudienceEnterNotify) {
        val enterMap = notify.enterUser
        enterMap?.forEach { entry ->
            val value = entry.value
            value.uid = entry.key
            value.roomId = notify.roomId
            // This is checked per entry. With no receivers, the entry is only buffered, and a
            // speed-up decor for the own uid is dropped rather than buffered.
            if (listeners.isEmpty()) {
                // 暂无监听者，先缓存后返回
                pendingEffects[value.uid] = value
                return@forEach
            }
            if (value.uid == ProfileManager.getMyUid()) {
                // A null or empty speed-up string sends no decor event.
                notify.roomSpeedUpInfo?.takeIf { it.isNotEmpty() }?.let {
                    val roomGiftSpeedupConfig = it.froJsonErrorNull<RoomGiftSpeedupConfig>()
                    val speedUpDecor = DecorateConfig(roomGiftSpeedupConfig, notify.serverTs)
                    // This dispatch runs on the notification's thread, while the enter effect
                    // below is posted to main.
                    listeners.dispatch { it.onSpeedUpDecor(speedUpDecor) }
                }
            }
            launch(Dispatcher.main()) {
                listeners.dispatch { it.onEnterEffect(entry.value) }
            }
        }
    }

    private val audienceEnterListener = object : ProtocolNotify<AudienceEnterNotify> {
        // Ties this listener to the audience-enter notification when start registers it.
        override val uri: String = "AUDIENCE_ENTER_ROOM_NOTIFY"

        override fun handle(data: AudienceEnterNotify) {
            handleRoomUserEnterNotify(data)
        }

        // Null notifications are rejected before handle.
        override fun shouldHandle(data: AudienceEnterNotify): Boolean = data != null
    }
}
