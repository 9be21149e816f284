/*
 * Tracks whether each game's downloadable resources are installed and up to date, keeps per-game
 * state in gameInfoMap, and drives downloads through the app's download service. On construction
 * it loads a WeldaDexItemInfo for every game by combining the remote version config with what is
 * found on disk, storing each result and dispatching it to listeners. startGame checks that state
 * in a fixed order and queues a download when resources are missing, outdated or failed. Task
 * events then flow back through one shared listener, which updates progress, marks failures, or
 * unzips and re-reads the game directory once a download finishes.
 */
package com.lanlatix.alrivio.game

import app.log2.Logger2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.task.TaskStatus
import com.lanlatix.frame.frame.BaseFrame
import error.AppError
import app.settings.Result2 as Result
import com.lanlatix.frame.util.AppConfig
import app.settings.DebugConfig
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.constant.ProductFlavor
import com.lanlatix.alrivio.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.alrivio.game.data.GameAppVersionOldNeedUpgradeError
import com.lanlatix.alrivio.game.data.GameDownloadError
import com.lanlatix.alrivio.game.data.GameDownloadingError
import com.lanlatix.alrivio.game.data.GameInfoLostError
import com.lanlatix.alrivio.game.data.GameNotExistError
import com.lanlatix.alrivio.game.data.GameVersionNotMatchError
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.home.util.gameFromTaskId
import com.lanlatix.alrivio.ui.home.util.getDownloadTaskId
import com.lanlatix.alrivio.ui.home.util.getGameDirectory
import com.lanlatix.alrivio.ui.home.util.getResourceZipPath
import listener.TaskListener
import game.hub.WeldaDexConfig
import gamehubapi.WeldaDexHttpService
import game.hub.WeldaDexItemInfo
import game.hub.WeldaDexItemVersionData
import game.hub.GameVersion
import resource.GameResType
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeldaDexManager : BaseFrame<WeldaDexListener>(), WeldaDexService {

    /**
     * Created on first use, which is the first remote config fetch for a game that needs
     * resources.
     */
    private val weldaDexHttpService: WeldaDexHttpService by lazy(WeldaDexManagerWeldaDexHttpServiceClosure2)

    /**
     * Replaced per game when info is loaded, rechecked in checkGameValid or rebuilt after a
     * download finishes; progress callbacks change the stored object's fields in place instead of
     * replacing it.
     */
    private var gameInfoMap: MutableMap<Game, WeldaDexItemInfo> = mutableMapOf()

    /**
     * One shared instance attached to every task this class creates or finds; each callback maps
     * the task id back to a game and ignores ids that resolve to no game.
     */
    private val downloadTaskListener = object : TaskListener {

        override fun onStart(task: Task) {
            super.onStart(task)
        }

        override fun onProgress(task: Task, progress: Int) {
            gameFromTaskId(task.id)?.let { game ->
                notifyTaskDownloadUpdate(game, progress)
            }
        }

        override fun onFinished(task: Task) {
            gameFromTaskId(task.id)?.let { game ->
                notifyTaskDownloadFinish(game)
            }
        }

        // A failed task sets progress to -1 and raises the error flag, which checkGameValid later
        // reports as GameDownloadError.
        override fun onError(task: Task, error: AppError) {
            Logger2.d("tag_game", "DownloadTask($task), error:$error")
            gameFromTaskId(task.id)?.let { game ->
                notifyTaskDownloadFail(game)
            }
        }
    }

    init {
        // Loading starts as soon as the manager is constructed, so early startGame calls may find
        // no entry yet and load one themselves.
        refreshWeldaDexInfos()
    }

    override fun refreshWeldaDexInfos() {
        // Games are handled one after another in a single coroutine; each is stored and dispatched
        // before the next starts loading.
        launch {
            Game.all().forEach { game ->
                val weldaDexItemInfo = loadWeldaDexInfo(game)
                notifyWeldaDexInfoUpdate(game, weldaDexItemInfo)
            }
        }
    }

    /**
     * Returns true when a task was queued or an unfinished one already exists, and false when the
     * game has no stored info or no remote resource URL.
     */
    private fun addDownloadTask(game: Game): Boolean {
        val gameInfo = gameInfoMap[game] ?: return false

        // 检查任务是否已经存在
        val task = App.instance.downloadService.findTask(getDownloadTaskId(game))
        // Only an unfinished task blocks a new one; a finished task with the same id does not, so
        // a game can be downloaded again.
        if (task != null && task.status != TaskStatus.FINISH) {
            // 任务已经存在, 直接返回
            return true
        }

        val downloadUrl = gameInfo.remoteVersion?.resourceUrl
        if (downloadUrl.isNullOrEmpty()) {
            return false
        }

        val downloadTask = Task(
            id = getDownloadTaskId(game),
            path = downloadUrl,
            savePath = getResourceZipPath(game),
            priority = TaskPriority.toSortKey(TaskPriority.HIGH),
            resType = GameResType()
        )
        downloadTask.listeners.add(downloadTaskListener)

        App.instance.downloadService.addTask(downloadTask)

        // 更新进度
        gameInfo.downloadProgress = 0
        gameInfo.downloadError = false
        dispatch(WeldaDexManagerAddDownloadTaskClosure(game, gameInfo))
        return true
    }

    /**
     * Checks run from most to least severe: client too old, resource version outdated, resource
     * missing, download failed, download still running, and finally a reread of the game
     * directory.
     */
    private suspend fun checkGameValid(game: Game): Result<Any> {
        if (!game.needDownloadResource) {
            return Result.Success(Any())
        }

        val gameInfo = gameInfoMap[game]
        if (gameInfo == null) {
            return Result.Failure(GameInfoLostError())
        }

        // 服务器版本大于客户端版本
        val remoteVersion = gameInfo.remoteVersion
        // Lite builds are compared against their own minimum client version.
        val remoteLocalVersionCode =
            if (!ProductFlavor.isLite()) {
                remoteVersion?.minClientVersion
            } else {
                remoteVersion?.minLiteClientVersion
            }
        // For example, a minimum of 120 with versionCode 110 fails here; whether the installed
        // resources still allow play decides which of the two errors is returned.
        if (remoteLocalVersionCode != null && remoteLocalVersionCode > AppConfig.versionCode) {
            // 服务器版本大于客户端版本, 检查客户端资源是否需要更新
            return if (gameInfo.isProgressAbove100()) {
                // 客户端资源已完成更新, 游戏仍可以正常进行
                Result.Failure(GameAppVersionOldCanPlayGameError())
            } else {
                // 客户端资源没有进行更新
                Result.Failure(GameAppVersionOldNeedUpgradeError())
            }
        }

        // 服务器资源版本大于客户端资源版本
        val localVersion = gameInfo.localVersion
        // Skipped when either version is unknown, so a failed remote fetch never reports a
        // mismatch.
        if (remoteVersion != null && localVersion != null && localVersion.versionCode < remoteVersion.versionCode) {
            return Result.Failure(GameVersionNotMatchError())
        }

        // 资源不存在
        if (gameInfo.localVersion == null) {
            return Result.Failure(GameNotExistError())
        }

        // 下载错误
        if (gameInfo.downloadError) {
            return Result.Failure(GameDownloadError())
        }

        // 有进行中的下载
        if (!gameInfo.isProgressAbove100()) {
            // Progress that is not complete means either a running download or nothing downloaded
            // yet.
            return if (gameInfo.hasProgress()) {
                Result.Failure(GameDownloadingError())
            } else {
                Result.Failure(GameNotExistError())
            }
        }

        // 重新加载
        gameInfoMap[game] = getGameInfo(game, remoteVersion)

        // 再次检查资源
        if (gameInfoMap[game]?.localVersion == null) {
            return Result.Failure(GameNotExistError())
        }

        return Result.Success(Any())
    }

    /**
     * Loads info on demand when refresh has not reached this game yet. The result of
     * checkGameValid is returned unchanged, and only the missing, outdated and failed cases also
     * queue a download.
     */
    override suspend fun startGame(game: Game): Result<Any> {
        if (gameInfoMap[game] == null) {
            val weldaDexItemInfo = loadWeldaDexInfo(game)
            notifyWeldaDexInfoUpdate(game, weldaDexItemInfo)
        }
        val result = checkGameValid(game)
        if (result is Result.Failure) {
            Logger2.d("tag_game", "weldaDex startGame($game) fail, for GameInfoLostError")
            val error = result.error
            // 资源缺失、版本不匹配或下载失败时重新下载
            if (error is GameNotExistError
                || error is GameVersionNotMatchError
                || error is GameDownloadError) {
                addDownloadTask(game)
            }
            return result
        } else {
            return result
        }
    }
    /**
     * Progress 101 marks resources as ready; games that need no resources get a placeholder
     * version with no remote data.
     */
    private suspend fun getGameInfo(game: Game, version: WeldaDexItemVersionData?): WeldaDexItemInfo {
        if (!game.needDownloadResource) {
            return WeldaDexItemInfo(
                GameVersion(0, "", "", ""),
                null,
                downloadProgress = 101
            )
        }
        val gameDir = getGameDirectory(game)
        val file = File(gameDir)

        // 目录不存在则直接返回
        // 非调试模式下 LUDO 视为已就绪
        if (!file.exists() || !file.isDirectory) {
            // Outside debug builds LUDO counts as ready even without a directory, with an empty
            // directory path.
            return if (!DebugConfig.isDebug && game == Game.LUDO) {
                WeldaDexItemInfo(
                    GameVersion(0, "", "", ""),
                    version,
                    "",
                    101
                )
            } else {
                WeldaDexItemInfo(null, version)
            }
        }

        // The directory is read on the IO dispatcher; a null result means no usable version was
        // found and the game is treated as not installed.
        val gameVersion = withContext(Dispatcher.io, WeldaDexManagerGetGameInfoGameVersionClosure(gameDir))
        return if (gameVersion == null) {
            WeldaDexItemInfo(null, version)
        } else {
            WeldaDexItemInfo(
                gameVersion, version,
                gameDir, 101
            )
        }
    }

    private suspend fun getGameRemoteVersionConfig(game: Game): Map<Game, WeldaDexItemVersionData> {
        val configResult = weldaDexHttpService.fetchVersionConfig(WeldaDexConfig(game.type))
        // A failed fetch yields an empty map, which makes remoteVersion null and skips the version
        // checks that need it.
        if (configResult is Result.Failure) {
            return emptyMap()
        }
        val config = (configResult as Result.Success).data
        val map = mutableMapOf<Game, WeldaDexItemVersionData>()
        // The map holds at most one entry, for the requested game's type.
        config.data?.let { info ->
            val versionInfo = info.get(game.type)

            versionInfo?.let { gameConfig ->
                map[game] = gameConfig
            }
        }

        return map
    }

    /**
     * Combines the remote config and the on-disk state into new info, keeping the previous entry's
     * progress and error values.
     */
    private suspend fun loadWeldaDexInfo(game: Game): WeldaDexItemInfo {
        // 获取远端配置
        val remoteVersionConfig: Map<Game, WeldaDexItemVersionData>? =
            if (game.needDownloadResource) {
                getGameRemoteVersionConfig(game)
            } else {
                null
            }

        // 获取原始数据
        val originGameInfo = gameInfoMap[game]

        // 获取最新数据
        val gameRemoteInfo = remoteVersionConfig?.get(game)
        val gameInfo = getGameInfo(game, gameRemoteInfo)

        // 合并数据
        originGameInfo?.let {
            // Carrying these over keeps an in-flight download's progress or failure across a
            // refresh, even when the disk read just reported ready.
            gameInfo.downloadProgress = it.downloadProgress
            gameInfo.downloadError = it.downloadError
        }

        // 注册任务监听
        if (game.needDownloadResource) {
            // Attaching the listener to an existing task lets events from a task created earlier
            // reach this manager again.
            val downloadTask = App.instance.downloadService.findTask(getDownloadTaskId(game))
            downloadTask?.listeners?.add(downloadTaskListener)
        }

        return gameInfo
    }

    /**
     * The map write and the dispatch both run in coroutineContext, keeping updates from launched
     * loads in one context.
     */
    private suspend fun notifyWeldaDexInfoUpdate(game: Game, info: WeldaDexItemInfo): Unit = withContext(coroutineContext) {
        gameInfoMap[game] = info

        dispatch(WeldaDexManagerNotifyWeldaDexInfoUpdateClosure2x1(game, info))
    }

    private fun notifyTaskDownloadUpdate(game: Game, progress: Int) {
        gameInfoMap[game]?.let { info ->
            if (info.downloadProgress == progress) {
                return
            }
            info.downloadProgress = progress
            // Any progress event clears an earlier failure flag.
            info.downloadError = false
            dispatch(WeldaDexManagerNotifyTaskDownloadUpdateClosure(game, info))
        }
    }

    private fun notifyTaskDownloadFail(game: Game) {
        gameInfoMap[game]?.let { info ->
            info.downloadProgress = -1
            info.downloadError = true
            dispatch(WeldaDexManagerNotifyTaskDownloadFailClosure(game, info))
        }
    }

    private fun notifyTaskDownloadFinish(game: Game) {
        // Unzipping and rereading the directory are done in a coroutine, off the task callback; if
        // the game has no stored info nothing happens.
        launch {
            // 检查预期游戏信息
            val oldInfo = gameInfoMap[game] ?: return@launch

            // 解压文件
            val unzipResult = withContext(Dispatcher.io, WeldaDexManagerNotifyTaskDownloadFinishUnzipSuccessClosure1x1(game))

            // 重新获取游戏信息
            val newInfo = getGameInfo(game, oldInfo.remoteVersion)
            // The unzip result alone decides success; on success progress becomes 101 even when
            // the reread found no version.
            if (unzipResult) {
                // 安装成功
                newInfo.downloadProgress = 101
                newInfo.downloadError = false
            } else {
                // 安装失败
                newInfo.downloadProgress = -1
                newInfo.downloadError = true
            }
            gameInfoMap[game] = newInfo
            dispatch(WeldaDexManagerNotifyTaskDownloadFinishClosure1x1(game, newInfo))
        }
    }
}
