package com.lanlatix.alrivio.theme.manager

import api.ThemeApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.network.RequestCallback
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.theme.data.ThemeStatus
import com.lanlatix.alrivio.theme.data.ThemeType
import app.util.ThreadSafeList as ListenerList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listener.ThemeListener
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import room.model.RoomInfo
import theme.AddThemeRequest
import theme.RoomThemeExpire
import theme.RoomThemeUpdateNotify
import theme.RoomThemeUpdateRequest
import theme.ThemeConfig
import theme.ThemeErrors
import kotlin.coroutines.CoroutineContext
import java.io.File

/**
 * Repository for room themes. All coroutines run on one serial dispatcher, so reads and writes of
 * the theme list started through this scope happen one at a time; SupervisorJob keeps one failed
 * child from cancelling the others.
 */
class ThemeManager : ThemeRepository, CoroutineScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.serialDispatcher())
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    internal val themeHttpService: ThemeApi by lazy(ThemeManagerThemeHttpServiceClosure2)
    private val listeners = ListenerList<ThemeListener>()
    internal var themes = arrayListOf<ThemeInfo>()
    internal val roomThemeUpdate = ThemeConfig()
    private val roomThemeExpireListener =
        object : RequestCallback<RoomThemeExpire> {
            // Null payloads are rejected here, so onReceive always gets a non-null value.
            override fun accept(data: RoomThemeExpire?): Boolean {
                return data != null
            }

            override val tag: String = URI_ROOM_THEME_EXPIRE

            override fun onReceive(data: RoomThemeExpire) {
                // Expiry notices for any room other than the one currently entered are dropped.
                if (RoomManager.getRoomId() == data.roomId) {
                    handleThemeExpireNotify(data)
                }
            }
        }

    private val themeDirectory: String
        get() = (FilePath.themePath() + File.separator).also { FileUtils.mkdirs(it) }


    init {
        App.instance().network().registerNotify(roomThemeExpireListener)
    }

    /**
     * The file name is the MD5 of the URL plus the type suffix, so the same URL and type always
     * map to one cached file and a repeat download is skipped.
     */
    private fun getThemeFilePath(url: String, type: DynamicThemeResourceType) =
        themeDirectory + StringUtils.md5(url) + "." + type.suffix

    internal fun downloadTheme(
        url: String,
        type: DynamicThemeResourceType,
        success: ((String) -> Unit)?,
        error: ((ErrorInfo) -> Unit)?
    ) {
        val filePath = getThemeFilePath(url, type)
        // A file already on disk counts as downloaded: success is called at once and no task is
        // queued.
        if (FileUtils.exists(filePath)) {
            success?.invoke(filePath)
            return
        }


        // The task id is the same MD5 used in the file name, tying the task to its target file.
        val filePrefix = StringUtils.md5(url)
        val task = Task(filePrefix, url, filePath)
        task.listeners().add(ThemeDownloadCallback(success, filePath, error))
        App.instance().downloadManager().addTask(task)
    }

    internal suspend fun getRemoteThemes(): Resource<List<ThemeInfo>> {
        val result = withContext(Dispatcher.serialDispatcher()) {
            when (val result = themeHttpService.getThemes()) {
                is Resource.Success -> {
                    // A successful response with a null body is turned into a failure, and the
                    // stored list is left unchanged.
                    val themes = result.data.data ?: return@withContext Resource.Failure(
                        NetworkResDataNullError()
                    )
                    // The stored list is replaced only after a successful fetch with a body.
                    updateThemes(themes)

                    Resource.Success(themes)
                }

                is Resource.Failure -> result
            }
        }
        Logger.logResult(TAG, "getRemoteThemes", result)
        return result
    }

    /**
     * The notify payload is not read; listeners get the current roomThemeUpdate config instead.
     */
    internal fun handleThemeExpireNotify(roomThemeExpire: RoomThemeExpire) = listeners.dispatch {
        it.onRoomThemeUpdate(roomThemeUpdate)
    }

    internal fun isDisplayableFor(info: ThemeInfo): Boolean =
        info.getType() == ThemeType.FREE.type || info.getType() == ThemeType.ACTIVITY.type || info.getType() == ThemeType.PAY.type || info.getType() == ThemeType.DECORATION.type

    internal suspend fun updateThemes(themes: List<ThemeInfo>) {
        withContext(Dispatcher.serialDispatcher(), ThemeManagerUpdateThemesClosure2(themes, this))
    }

    internal fun notifyThemes(themes: List<ThemeInfo>) {
        listeners.dispatch(ThemeManagerNotifyThemesClosure(themes))
    }

    internal fun notifyRoomThemeUpdate(config: ThemeConfig) {
        listeners.dispatch(ThemeManagerNotifyRoomThemeUpdateClosure(config))
    }

    fun preFetchThemeImages(type: ThemePreFetchType) {
        val themes = when (type) {
            ThemePreFetchType.ALL -> this.themes
            else -> if (this.themes.size < 4) {
                this.themes
            } else {
                this.themes.subList(0, 4)
            }
        }
        // Each theme's images are fetched in its own coroutine, so one failure does not stop the
        // rest.
        themes.forEach { info ->
            launch(block = ThemeManagerPreFetchThemeImagesClosure1x1(info))
        }
    }

    override fun onEnterRoom(roomInfo: RoomInfo?) {
        if (roomInfo == null) return
        val roomId = roomInfo.roomId
        // Calls for a room that is no longer current are ignored so a stale room does not get
        // theme work.
        if (RoomManager.getRoomId() != roomId) {
            return
        }
        launch(block = ThemeManagerOnEnterRoomClosure(roomInfo, this))
    }

    override fun handleRoomThemeUpdateNotify(notify: RoomThemeUpdateNotify) {
        val roomId = notify.roomId
        // Update notices for a room other than the current one are ignored.
        if (RoomManager.getRoomId() != roomId) {
            return
        }
        launch(block = ThemeManagerHandleRoomThemeUpdateNotifyClosure(notify, this))
    }


    override fun getThemes(preFetchType: ThemePreFetchType?) {
        launch {
            // The local copy is delivered whether or not the remote request succeeded
            val themes = getRemoteThemes()
            val defaultThemes = if (themes is Resource.Success) {
                copyThemes()
            } else {
                copyThemes()
            }
            notifyThemes(defaultThemes)
            preFetchType?.let {
                preFetchThemeImages(it)
            }
        }
    }


    override suspend fun addTheme(
        roomId: String?,
        giftId: String?
    ): Resource<List<ThemeInfo>> {
        return when (val result = themeHttpService.addTheme(AddThemeRequest(roomId, giftId))) {
            is Resource.Success -> {
                val response = result.data
                val dataObject = response.data
                if (dataObject == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    Resource.Success(dataObject)
                }
            }

            is Resource.Failure -> result
        }
    }

    override suspend fun suspendDownloadTheme(
        url: String,
        type: DynamicThemeResourceType
    ): Resource<String> {
        val filePath = getThemeFilePath(url, type)
        if (FileUtils.exists(filePath)) {
            return Resource.Success(filePath)
        }

        // Suspends until the download callbacks resume the continuation with the file path or the
        // error.
        return suspendCancellableCoroutine { continuation ->
            downloadTheme(
                url,
                type,
                ThemeManagerSuspendDownloadThemeClosure2x1(continuation),
                ThemeManagerSuspendDownloadThemeClosure2x2(continuation)
            )
        }
    }

    override fun addListener(l: ThemeListener) {
        listeners.add(l)
    }

    override fun removeListener(l: ThemeListener) {
        listeners.remove(l)
    }

    override suspend fun updateRoomTheme(info: ThemeInfo): Resource<Boolean> {
        // The chosen theme is always sent with the IN_USE status.
        val result =
            themeHttpService.updateRoomTheme(RoomThemeUpdateRequest(info.getId(), ThemeStatus.IN_USE.status, info.getType()))
        Logger.logResult(TAG, "updateRoomTheme", result)
        return when (result) {
            is Resource.Success -> Resource.Success(true)
            is Resource.Failure -> Resource.Failure(result.error)
        }
    }

    override suspend fun deleteTheme(themeId: Long): Resource<Any> {
        return when (val result = themeHttpService.deleteTheme(themeId)) {
            is Resource.Success -> Resource.Success(Any())
            is Resource.Failure -> Resource.Failure(ThemeErrors.convert(result.error))
        }
    }

    /**
     * Returns a snapshot taken on the serial dispatcher, so callers can iterate it while the
     * stored list is replaced.
     */
    internal suspend fun copyThemes(): List<ThemeInfo> {
        return withContext(Dispatcher.serialDispatcher()) {
            val list = arrayListOf<ThemeInfo>()
            list.addAll(themes)
            list
        }
    }

    override fun getUsingTheme(): ThemeInfo? {
        // Returns the first theme marked in use, or null if none is; read without switching
        // dispatcher.
        return themes.firstOrNull {
            it.isInUse()
        }
    }

    companion object {
        private const val TAG = "tag_theme"
        private const val URI_ROOM_THEME_EXPIRE = "URI_ROOM_THEME_EXPIRE"
    }
}
