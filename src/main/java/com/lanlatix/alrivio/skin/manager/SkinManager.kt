/*
 * Keeps one process-wide current skin, restores it from local storage at construction, and
 * persists it as JSON. It turns that skin into a theme and into paths of resource files unpacked
 * under a skin root directory. Remote skin info comes through the HTTP service. The skin's zip is
 * cached under the md5 of its url, downloaded through the app download manager when missing, and
 * unzipped into a directory named by the skin id. Work runs in the manager's own coroutine scope,
 * and listeners hear about a resource map first and then about the theme.
 */
package com.lanlatix.alrivio.skin.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.ZipUtils
import com.lanlatix.frame.util.md5
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.skin.data.SkinFileSuffix
import com.lanlatix.alrivio.skin.data.SkinResourceType
import com.lanlatix.alrivio.skin.data.SkinTheme
import com.lanlatix.alrivio.skin.data.SkinUnzipError
import com.lanlatix.alrivio.skin.datasource.local.SkinLocalService
import listener.TaskListener as DownloadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.util.ThreadSafeList as ListenerList
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger
import skinapi.SkinHttpService
import skininfo.SkinInfo
import skinlistener.SkinListener
import java.io.File
import java.util.EnumMap
import kotlin.coroutines.CoroutineContext

/**
 * Uses lazy with its default synchronized mode, so every caller of getSkinManager gets the same
 * instance, even across threads; it is created on first use.
 */
private val skinManager: Lazy<SkinManager> = lazy { SkinManager() }

fun getSkinManager(): SkinManager {
    return skinManager.value
}

/**
 * 皮肤管理
 */
class SkinManager : CoroutineScope {

    /**
     * Delegates to the private scope, so each launch inside the class uses its SupervisorJob and
     * IO dispatcher, and one failing launched task does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.ioDispatcher())

    /**
     * 皮肤监听器集合
     */
    internal val skinListeners = ListenerList<SkinListener>()

    /**
     * 皮肤网络服务
     */
    internal val skinHttpService: SkinHttpService by lazy(SkinManagerSkinHttpServiceClosure2)

    /**
     * 当前皮肤信息
     */
    internal var currentSkin: SkinInfo? = SkinLocalService.getSkinInfo().froJsonErrorNull<SkinInfo>()

    /**
     * This block must stay below skinListeners and currentSkin, because properties initialize in
     * declaration order and clearSkin dispatches to skinListeners. A stored skin that parses but
     * fails isValid is wiped here, while a stored string that fails to parse already yields a null
     * currentSkin.
     */
    init {
        // 在获取到的当前皮肤不为null的情况下，但是又不可用，表示出现还原异常，所以直接清除当前皮肤
        if (currentSkin?.isValid() == false) {
            clearSkin()
        }
    }

    /**
     *  皮肤资源文件后缀集合，按优先级从高到低排序
     */
    val skinFileSuffixPriorityList: List<SkinFileSuffix> by lazy(SkinManagerSkinFileSuffixPriorityListClosure2)

    /**
     * 添加皮肤主题监听者
     */
    fun addSkinListener(l: SkinListener) {
        skinListeners.add(l)
    }

    /**
     * 移除皮肤主题监听者
     */
    fun removeSkinListener(l: SkinListener) {
        skinListeners.remove(l)
    }

    /**
     * 设置皮肤信息
     */
    internal suspend fun saveLocalSkinInfo() {
        // Writes on the IO dispatcher. A null JSON result is stored as the empty string, which is
        // the same value clearSkin writes.
        withContext(Dispatcher.ioDispatcher()) {
            val skinInfo = currentSkin.toJson()
            SkinLocalService.setSkinInfo(skinInfo ?: "")
        }
    }

    /**
     *  清除皮肤
     */
    fun clearSkin() {
        // Memory is cleared before storage. Listeners then receive SkinTheme.Light, which is also
        // what getSkinTheme reports once currentSkin is null. This also runs on the constructing
        // thread when called from init.
        currentSkin = null
        SkinLocalService.setSkinInfo("")
        // 移除皮肤时，应该通知到UI口
        notifySkinTheme(SkinTheme.Light)
    }

    /**
     *  重新加载皮肤资源
     */
    internal fun reloadSkinResource() {
        // Only a valid remote skin changes state. It becomes currentSkin and is persisted before
        // its package is fetched, so the new info stays stored even if the download fails.
        // Listeners are told about resources only after the download and unzip both succeed.
        launch {
            when (val result = getRemoteSkin()) {
                is Resource.Success -> {
                    // 存在皮肤资源需要获取到皮肤资源
                    if (result.data.isValid()) {
                        // 存在皮肤信息，记录下最新的皮肤配置以备用
                        currentSkin = result.data
                        saveLocalSkinInfo()
                        // 获取到皮肤资源下载
                        val downloadSkinResult = suspendDownloadSkin(result.data)
                        when (downloadSkinResult) {
                            is Resource.Success -> {
                                notifySkinResource(result.data)
                            }
                            is Resource.Failure -> {

                            }
                        }
                    }
                }
                is Resource.Failure -> {

                }
            }
        }
    }

    /**
     *  获取当前皮肤主题信息
     */
    fun getCurrentSkin(fromRemote: Boolean) {
        // fromRemote becomes the closure's forceNet flag. The flow runs in the manager scope, and
        // this call returns at once.
        launch(block = SkinManagerGetCurrentSkinClosure(fromRemote, this))
    }

    /**
     *  获取远程的皮肤信息
     */
    internal suspend fun getRemoteSkin(): Resource<SkinInfo> {
        // The request runs on IO. A success whose inner data is null becomes a
        // NetworkResDataNullError failure, so a Success returned from here always carries a
        // non-null SkinInfo.
        val result: Resource<SkinInfo> = withContext(Dispatcher.ioDispatcher()) {
            when (val result = skinHttpService.getSkin()) {
                is Resource.Failure -> {
                    result
                }
                is Resource.Success -> {
                    val skinData = result.data.data
                    if (skinData == null) {
                        Resource.Failure(NetworkResDataNullError())
                    } else {
                        Resource.Success(skinData)
                    }
                }
            }
        }
        // Both outcomes are logged under tag_skin.
        Logger.logResult("tag_skin", "getRemoteSkin", result)
        return result
    }

    /**
     *  获取皮肤资源目标类型的文件独立路径
     */
    fun getSkinResourcePath(skinResourceType: SkinResourceType): String? {
        // Unlike getSkinResourcePaths, this does not check isValid. It returns null when there is
        // no current skin or when no file exists for any listed suffix.
        return currentSkin?.let { findSkinResourceFile(it, skinResourceType) }
    }

    /**
     *  获取皮肤资源目标类型的文件独立路径
     */
    fun getSkinResourcePaths(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>? {
        // Reads currentSkin once, so the validity check and every lookup use the same skin.
        val skinInfo = currentSkin
        if (skinInfo == null || !skinInfo.isValid()) {
            // Null means there is no usable skin. An empty map means the skin is valid but none of
            // the requested types has a file on disk.
            return null
        }
        val enumMap = EnumMap<SkinResourceType, String>(SkinResourceType::class.java)
        for(resourceType in resourceTypeSet) {
            val resourceFilePath = findSkinResourceFile(skinInfo, resourceType)
            // Types without an existing file are left out of the map.
            if (FileUtils.exists(resourceFilePath)) {
                enumMap[resourceType] = resourceFilePath
            }
        }
        return enumMap
    }
    /**
     * 获取皮肤主题
     */
    fun getSkinTheme(): SkinTheme {
        // Returns Light for a null or invalid skin; otherwise the stored theme value is mapped
        // through SkinTheme.fromValue.
        return currentSkin?.let {
            if (!it.isValid()) {
                SkinTheme.Light
            } else {
                SkinTheme.fromValue(it.theme)
            }
        } ?: SkinTheme.Light
    }

    /**
     * 获取皮肤zip包的存储指定路径
     * @param zipName zip包的包名称
     * @return zip包的存储指定路径
     */
    fun getSkinZipPath(zipName: String): String = "${getSkinRootDir()}${zipName.md5()}.zip"

    /**
     * 获取皮肤存储目录
     * @param skinId 皮肤id
     * @return 皮肤存储目录
     */
    fun getSkinPathById(skinId: Long): String = "${getSkinRootDir()}$skinId"

    /**
     * 查找对应的皮肤资源文件
     *
     * @param skinInfo 皮肤信息
     * @param skinResourceType 皮肤资源类型
     * @return 皮肤资源目标文件路径，不存在则返回null
     */
    fun findSkinResourceFile(skinInfo: SkinInfo, skinResourceType: SkinResourceType): String? {
        // 遍历皮肤资源类型文件只能的可能后缀，当存在的后缀时，该资源可用
        val resTypeFilePath = "${getSkinRootDir()}${skinInfo.id}${File.separator}${skinResourceType.type}"
        // 遍历皮肤对应的资源后缀名，保证资源是一个优先级顺序
        for (fileSuffix in skinFileSuffixPriorityList) {
            // Example: for skin id 7 and a type string bg, this tries root + "7" + separator +
            // "bg." with the SVGA suffix, then with the PNG suffix. The first existing file wins,
            // so an SVGA file hides a PNG of the same type. The root + id prefix matches
            // getSkinPathById, so lookups read from the unzip target.
            val targetFilePath = "$resTypeFilePath.${fileSuffix.suffix}"
            if (FileUtils.exists(targetFilePath)) {
                return targetFilePath
            }
        }
        // Returns null when no suffix in the priority list matches a file.
        return null
    }

    /**
     * 获取皮肤根目录，若目录不存在，则自动创建
     */
    fun getSkinRootDir(): String {
        // Every call creates the root directory when it is absent, so each path builder in this
        // class also ensures the directory exists.
        val skinRootDir = FilePath.skinPath().toString()
        FileUtils.createDir(skinRootDir)
        return skinRootDir
    }

    /**
     *  下载对应的皮肤包
     */
    suspend fun suspendDownloadSkin(skinInfo: SkinInfo): Resource<String> {
        // The cache key is the md5 of the url, so a changed url for the same skin id gets a new
        // zip file. An existing zip is unzipped directly without a download, as in
        // addDownloadSkinTask.
        val skinZipPath = getSkinZipPath(skinInfo.url)
        // A cached zip skips the download entirely.
        if (FileUtils.exists(skinZipPath)) {
            return unzipSkinPackage(skinInfo, skinZipPath)
        }
        // Suspends until one of the two callback closures resumes the continuation. Each closure
        // checks isActive, so a callback arriving after cancellation, or a second callback, is
        // ignored.
        return suspendCancellableCoroutine { cont ->
            addDownloadSkinTask(skinInfo, SkinManagerSuspendDownloadSkinClosure2x1(cont), SkinManagerSuspendDownloadSkinClosure2x2(cont))
        }
    }

    /**
     * 添加皮肤下载任务
     * @param skinInfo 皮肤信息
     * @param success 下载成功回调，回调皮肤压缩包路径
     * @param failed 下载失败回调
     */
    internal fun addDownloadSkinTask(skinInfo: SkinInfo, success: ((String) -> Unit)?, failed: ((ErrorInfo) -> Unit)?) {
        // Uses the same md5-of-url zip name that suspendDownloadSkin checks.
        val savePath = getSkinZipPath(skinInfo.url)
        // 皮肤压缩包存在时，先解压缩到目标皮肤目录下
        if (FileUtils.exists(savePath)) {
            // The unzip and both callbacks run on the main dispatcher. The method returns before
            // the result is known.
            launch(Dispatcher.mainDispatcher()) {
                when(val result = unzipSkinPackage(skinInfo, savePath)) {
                    is Resource.Failure -> failed?.invoke(result.error)
                    is Resource.Success -> success?.invoke(result.data)
                }
            }
            return
        }
        // 初始化皮肤压缩包的下载任务
        val downloadTask = Task(skinInfo.url.md5(), skinInfo.url, savePath).also { task ->
            task.listeners().add(object : DownloadListener {

                // Once the download finishes, the unzip and callback dispatch run on the main
                // dispatcher through the closure.
                override fun onFinished(task: Task) {
                    super.onFinished(task)
                    launch(
                        Dispatcher.mainDispatcher(),
                        block = SkinManagerAddDownloadSkinTaskOnFinishedClosure2x1(this@SkinManager, skinInfo, savePath, success, failed)
                    )
                }

                override fun onFailed(task: Task, error: ErrorInfo) {
                    super.onFailed(task, error)
                    // The failure callback is invoked before the error is logged.
                    failed?.invoke(error)
                    Logger.error("tag_skin_download","addDownloadSkinTask, task:$task, error:$error")
                }
            })
        }
        // Queues the task and returns immediately; the result arrives only through the callbacks.
        App.get().downloadManager().addTask(task = downloadTask)
    }


    /**
     * 解压皮肤压缩包
     * @param skinInfo 皮肤信息
     * @param skinPackagePath 皮肤zip包的存储路径
     */
    fun unzipSkinPackage(skinInfo: SkinInfo, skinPackagePath: String): Resource<String> {
        // 皮肤目录已存在时，直接使用之前解压的文件
        val skinPath = getSkinPathById(skinInfo.id)
        // An existing skin directory counts as already unpacked, and its contents are not checked.
        // Both success paths return the zip path, not the skin directory.
        if (FileUtils.exists(skinPath)) {
            return Resource.Success(skinPackagePath)
        }
        return if (ZipUtils.unzip(File(skinPackagePath), File(skinPath))) {
            Resource.Success(skinPackagePath)
        } else {
            // On failure, both the zip and the partial directory are deleted. The next attempt
            // then downloads again instead of taking the cached-zip or existing-directory
            // shortcut.
            FileUtils.delete(skinPackagePath)
            FileUtils.delete(skinPath)
            Resource.Failure(SkinUnzipError())
        }
    }

    /**
     * 通知皮肤主题
     */
    internal fun notifySkinTheme(skinTheme: SkinTheme) {
        // Hands the dispatcher a closure that calls onSkinThemeChanged with this theme on each
        // listener it receives.
        skinListeners.dispatch(SkinManagerNotifySkinThemeClosure(skinTheme))
    }

    /**
     *  遍历通知皮肤资源
     */
    fun notifySkinResource(skinInfo: SkinInfo, resourceTypeSet: Set<SkinResourceType> = SkinResourceType.values().toSet()) {
        // File lookups run on the default dispatcher and fill enumMap in place before the check
        // below.
        launch {
            val enumMap = EnumMap<SkinResourceType, String>(SkinResourceType::class.java)
            withContext(
                Dispatcher.defaultDispatcher(),
                SkinManagerNotifySkinResourceClosure1x1(resourceTypeSet, this@SkinManager, skinInfo, enumMap)
            )
            // If nothing is found, neither resources nor theme are sent. Otherwise listeners get
            // the resource map first and then the skin's theme.
            if (enumMap.isEmpty()) {
                return@launch
            }
            // 通知资源
            skinListeners.dispatch(SkinManagerNotifySkinResourceClosure1x2(enumMap))
            // 通知皮肤主题更新
            notifySkinTheme(SkinTheme.fromValue(skinInfo.theme))
        }
    }
}
