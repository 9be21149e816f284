/*
 * Resolves the app's storage directories and hands out their paths. Base locations are the
 * internal files and cache directories, or the app-specific external ones when external storage is
 * ready, falling back to the internal ones otherwise. Each named subdirectory is built through
 * DirPath, which joins parent and name, asks ensureDirectoryByPath to create the directory, and
 * yields null if that fails. The lazy properties compute their value on first read and keep it for
 * the process, a null result included. downloadDir and levelDir are functions, so they rebuild and
 * recheck their directory on every call.
 */
package com.lanlatix.alrivio.file

import android.os.Environment
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ensureDirectoryByPath
import app.settings.DebugConfig.isDebug
import com.lanlatix.frame.util.isExternalStorageReady as isExternalStorageAvailable
import java.io.File

object FilePath {
    /**
     * Joins an optional parent and a directory name, each followed by a separator; with "/" as
     * separator, parent "p" and name "gift" give "p/gift/".
     */
    class DirPath(val dirName: String, val parentDir: String?) {
        /**
         * When this holds a non-empty value, resolve returns it without building a path or
         * touching the disk.
         */
        var cachedPath: String? = null

        // 创建或从缓存获取具体目标目录
        fun resolve(): String? {
            if (!cachedPath.isNullOrEmpty()) {
                return cachedPath
            }
            val path = StringBuilder()
            // A null or empty parent leaves the result as just the name plus a separator.
            if (!parentDir.isNullOrEmpty()) {
                path.append(parentDir).append(File.separator)
            }
            path.append(dirName).append(File.separator)
            // The returned path keeps its trailing separator, so callers can append a file name
            // directly; a failed creation gives null, not the path.
            val ok = ensureDirectoryByPath(path.toString())
            return if (ok) path.toString() else null
        }
    }

    /**
     * 私有文件位置，备份位置
     */
    internal val privateFilesPath: String by lazy {
        // The internal files directory, the fallback for publicFilesPath and the parent of the
        // gift, download, level and game skin directories.
        AppUtil.application.filesDir.absolutePath
    }

    /**
     * 私有缓存位置，备份位置
     */
    internal val privateCachePath: String by lazy {
        AppUtil.application.cacheDir.absolutePath
    }

    /**
     * 公共文件位置，建议使用该目录
     */
    internal val publicFilesPath: String by lazy {
        // getExternalFilesDir can still return null even when storage reports ready, so both that
        // case and unready storage fall back to the internal path.
        if (isExternalStorageAvailable()) {
            AppUtil.application.getExternalFilesDir(null)?.absolutePath ?: privateFilesPath
        } else {
            privateFilesPath
        }
    }

    /**
     * 公共缓存位置，建议使用该目录
     */
    val publicCachePath: String by lazy {
        // Same fallback rule as publicFilesPath, applied to the cache directories.
        if (isExternalStorageAvailable()) {
            AppUtil.application.externalCacheDir?.absolutePath ?: privateCachePath
        } else {
            privateCachePath
        }
    }

    /**
     * 礼物资源存储路径
     */
    val giftPath: String? by lazy {
        // The gift directory sits under internal storage, unlike most resource directories here,
        // which use publicFilesPath.
        DirPath("gift", privateFilesPath).resolve()
    }

    /**
     * The directory downloads go to, created when missing.
     */
    fun downloadDir(): String? = DirPath("download", privateFilesPath).resolve()

    /**
     * The directory of the level effects, created when missing.
     */
    fun levelDir(): String? = DirPath("level", privateFilesPath).resolve()

    /**
     * 图片存储路径
     */
    val imagePath: String? by lazy {
        // Resolved once; if creation fails, this stays null for the rest of the process.
        DirPath("image", publicFilesPath).resolve()
    }

    /**
     * 图片临时存储路径
     */
    val tempImagePath: String? by lazy(FilePathTempImagePathClosure2)

    /**
     * 图片剪切后存放路径
     */
    val clipImagePath: String? by lazy {
        DirPath("clip_image", publicFilesPath).resolve()
    }

    /**
     * 拍照存储路径
     */
    val takePhotoImagePath: String? by lazy(FilePathTakePhotoImagePathClosure2)

    /**
     * sp文件存放路径
     */
    val spPath: String? by lazy(FilePathSpPathClosure2)

    /**
     * xlog DEBUG日志路径
     */
    val debugXlogPath: String? by lazy {
        // Debug builds get a created directory under publicFilesPath/debug/xlog_debug/, which can
        // be null. Other builds get a string under the external storage root that is never created
        // or checked here.
        if (isDebug()) {
            DirPath("xlog_debug", publicFilesPath + File.separator + "debug").resolve()
        } else {
            // This branch has no trailing separator, unlike DirPath results.
            return@lazy Environment.getExternalStorageDirectory().path +
                    "${File.separator}${AppConfig.packageName}${File.separator}xlog"
        }
    }

    /**
     * xlog RELEASE日志路径
     */
    val releaseXlogPath: String? by lazy(FilePathReleaseXlogPathClosure2)

    /**
     * xlog 备份日志路径
     */
    val backupXlogPath: String by lazy {
        "${AppUtil.application.filesDir}${File.separator}xlog"
    }

    /**
     * xlog zip文件路径
     */
    val xlogZipPath: String? by lazy(FilePathXlogZipPathClosure2)

    /**
     * 表情存储路径
     */
    val emotionPath: String? by lazy {
        DirPath("emotion", publicFilesPath).resolve()
    }

    /**
     * 分享图片存储路径
     */
    val shareImagePath: String? by lazy(FilePathShareImagePathClosure2)

    /**
     * 音乐存储路径
     */
    val musicPath: String? by lazy {
        DirPath("music", publicFilesPath).resolve()
    }

    /**
     * 日志读取路径，优先 release 日志路径，然后备份路径
     */
    val logPath: String by lazy {
        // The backup path is used only when releaseXlogPath resolves to null. It is filesDir/xlog
        // with no trailing separator, and this code never creates it.
        releaseXlogPath ?: backupXlogPath
    }

    /**
     * 图片进度图路径
     */
    val imageProgressPath: String? by lazy {
        DirPath("image_progress", publicFilesPath).resolve()
    }

    /**
     * 视频进度图路径
     */
    val videoProgressPath: String? by lazy(FilePathVideoProgressPathClosure2)

    /**
     * 主题背景图
     */
    val themePath: String? by lazy(FilePathThemePathClosure2)

    /**
     * 文件存储路径
     */
    val filePath: String? by lazy {
        DirPath("file", publicFilesPath).resolve()
    }

    /**
     * 皮肤存储路径
     */
    val skinPath: String? by lazy(FilePathSkinPathClosure2)

    /**
     * 座驾存储路径
     */
    val carPath: String? by lazy {
        DirPath("car", publicFilesPath).resolve()
    }

    /**
     * 视频存储路径
     */
    val videoPath: String? by lazy(FilePathVideoPathClosure2)

    /**
     * Web资源存储路径
     */
    val webPath: String? by lazy(FilePathWebPathClosure2)

    /**
     * 活动资源存储路径
     */
    val activityPath: String? by lazy {
        DirPath("activity", publicFilesPath).resolve()
    }

    /**
     * 火箭资源存储路径
     */
    val rocketPath: String? by lazy(FilePathRocketPathClosure2)

    /**
     * 等级资源存储路径
     */
    val levelPath: String? by lazy {
        // This is a different directory from the one levelDir returns: this one is under
        // publicFilesPath and that one is under privateFilesPath.
        DirPath("level", publicFilesPath).resolve()
    }

    /**
     * 音频存储路径
     */
    val audioPath: String? by lazy {
        DirPath("audio", publicFilesPath).resolve()
    }

    /**
     * 勋章存储路径
     */
    val medalPath: String? by lazy {
        DirPath("medal", publicFilesPath).resolve()
    }

    /**
     * 录音存储路径
     */
    val recordPath: String? by lazy(FilePathRecordPathClosure2)

    /**
     * 离线H5资源存储路径
     */
    val offlineH5: String? by lazy {
        DirPath("offline_h5", publicFilesPath).resolve()
    }

    /**
     * 特效资源存储路径
     */
    val effectPath: String by lazy {
        // Never null. If creation fails, it falls back to filesDir/effect, which has no trailing
        // separator and is not created here.
        DirPath("effect", publicFilesPath).resolve() ?: "${AppUtil.application.filesDir}${File.separator}effect"
    }

    /**
     * 婚礼相关存储路径
     */
    val weddingPath: String? by lazy(FilePathWeddingPathClosure2)

    /**
     * Http缓存存储路径
     */
    val httpCachePath: String? by lazy {
        // Sits under the cache base, either internal or external, rather than the files base.
        DirPath("http_cache", privateCachePath).resolve()
    }

    /**
     * 游戏相关资源存储路径
     */
    val weldaDexPath: String? by lazy {
        DirPath("game_hub", publicFilesPath).resolve()
    }

    /**
     * 头像框存储路径
     */
    val avatarFramePath: String? by lazy {
        DirPath("avatarFrame", publicFilesPath).resolve()
    }

    /**
     * 游戏皮肤存储路径
     */
    val gameSkinPath: String? by lazy {
        // Both game skin directories sit under internal storage, whatever the state of external
        // storage.
        DirPath("game_skin", privateFilesPath).resolve()
    }

    /**
     * 默认游戏皮肤存储路径
     */
    val defaultGameSkinPath: String? by lazy {
        DirPath("default_game_skin", privateFilesPath).resolve()
    }

    /**
     * TC media 日志存储路径
     */
    val tcMediaXLog: String? by lazy(FilePathTcMediaXLogClosure2)

    /**
     * 虚拟APP配置存储路径
     */
    val virtualAppConfigPath: String? by lazy(FilePathVirtualAppConfigPathClosure2)
}
