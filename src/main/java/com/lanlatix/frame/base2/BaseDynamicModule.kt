package com.lanlatix.frame.base2

import android.util.Log
import com.lanlatix.frame.aab.constant.ErrorCode
import com.lanlatix.frame.aab.download.DownloadType
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.AppUtil
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import app.util.ThreadSafeList
import install.InstallListener
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.serviceloader.ServiceLoader

abstract class BaseDynamicModule<T : ServiceProvider<T>>(
    private val clazz: KClass<T>
) : ServiceProvider<T>, DynamicModule {
    /**
     * 安装时的会话id
     */
    override var sessionId: Int = 0

    /**
     * 当前安装状态
     */
    override var state = SplitInstallSessionStatus.UNKNOWN

    /**
     * 当前错误码
     */
    override var errorCode = ErrorCode.NO_ERROR.code

    /**
     * 是否已安装
     */
    private var installed: Boolean? = null

    /**
     * 是否允许用户确定安装，默认：true
     * true为会弹窗提醒
     */
    private var userConfirmable = true

    /**
     * 用户确认是的请求码
     */
    private var requestCode: Int = -1

    private val listeners = ThreadSafeList<InstallListener>()

    init {
        // Registration runs while the subclass constructor has not yet run, so featureName is read
        // before subclass fields are set; it must not depend on them.
        ModuleRegistry.registerModule(this)
    }

    private var serviceImpl: T = createService()

    /**
     * 当前动态化是否安装
     */
    override val isInstalled: Boolean get() = installed ?: AAB.isInstalled(this).also { installed = it }

    /**
     * 当前特性是否支持动态化
     */
    override val isSupported: Boolean get() = AAB.isDownloading(this)

    override val isUserConfirmable: Boolean
        get() = userConfirmable

    /**
     * 添加安装监听
     * @param listener 安装监听
     */
    fun addListener2(listener: InstallListener) {
        listeners.add(listener)
    }

    /**
     * 移除安装监听
     * @param listener 安装监听
     */
    fun removeListener2(listener: InstallListener) {
        listeners.remove(listener)
    }

    /**
     * 进行动态化特性安装
     */
    fun install() {
        if (isInstalled) return
        AAB.install(this)
    }

    /**
     * 进行动态化特性安装（suspend方式）
     * @return Boolean 是否安装成功
     */
    suspend fun awaitInstalled(): Boolean {
        return if (isInstalled) {
            true
        } else {
            // Installed state is checked again inside the suspension, in case it became true
            // between the first check and suspending.
            suspendCancellableCoroutine { continuation ->
                if (isInstalled) {
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                } else {
                    // 添加安装监听
                    val listener = SuspendInstallListener(continuation, this)
                    addListener2(listener)
                    continuation.invokeOnCancellation { removeListener2(listener) }
                    // 触发安装
                    install()
                }
            }
        }
    }

    /**
     * 等待安装完成后获取特性对应实现类
     */
    suspend fun getServiceWithSilentDownload(): T {
        if (isInstalled) return service
        awaitInstalled()
        return service
    }

    /**
     * 获取特性对应实现类
     */
    override val service: T
        get() {
            // The implementation is loaded lazily on first access after install; while its service
            // is null, each access retries the load.
            if (isInstalled && serviceImpl.service == null) {
                initService()
            }
            return serviceImpl
        }

    override fun onInstalled() {
        listeners.forEachItem { it.onInstalled() }
    }

    override fun onFailed(errorCode: Int) {
        listeners.forEachItem { it.onFailed(errorCode) }
    }

    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        listeners.forEachItem { it.onProgress(progressBytes, totalBytes) }
    }

    /**
     * 安装后加载特性对应实现
     */
    fun initService() {
        try {
            val implLoader = ServiceLoader.loadFirst(clazz.java)
            if (implLoader == null) {
                Log.i("tag_aab_init", "service:${clazz.simpleName} impl not found")
                return
            }
            serviceImpl = implLoader.service ?: return
        } catch (ex: Exception) {
            Log.e("tag_aab", "service:${clazz.simpleName} init error:$ex")
        }
    }

    override fun onStateUpdate(splitInstallSessionState: SplitInstallSessionState) {
        // Updates from other install sessions reach every registered listener, so only those
        // matching this module's sessionId are handled.
        if (sessionId != splitInstallSessionState.sessionId()) return
        this.state = splitInstallSessionState.status()
        // Cleared on every update, so errorCode only keeps a value while the latest state is
        // FAILED.
        errorCode = SplitInstallErrorCode.NO_ERROR
        when (this.state) {
            SplitInstallSessionStatus.UNKNOWN -> AAB.logInfo("tag_aab_install", "UNKNOWN")
            SplitInstallSessionStatus.PENDING -> AAB.logInfo("tag_aab_install", "PENDING...")
            SplitInstallSessionStatus.DOWNLOADING -> {
                val total = splitInstallSessionState.totalBytesToDownload()
                val progress = splitInstallSessionState.bytesDownloaded()
                // Logged in KiB; for example 5,242,880 of 10,485,760 bytes prints as 5120/10240.
                AAB.logInfo("tag_aab_install", "DOWNLOADING..." + (progress / 1024) + "/" + (total / 1024))

                onProgress(progress, total)
            }

            SplitInstallSessionStatus.DOWNLOADED -> AAB.logInfo("tag_aab_install", "DOWNLOADED")
            SplitInstallSessionStatus.INSTALLING -> AAB.logInfo("tag_aab_install", "INSTALLING...")
            SplitInstallSessionStatus.INSTALLED -> {
                AAB.logInfo("tag_aab_install", "INSTALLED")
                installed = true
                // The context and resources are rebuilt before listeners run, so code that runs on
                // install can use the new split's resources.
                AAB.recreateContext()
                ResourceUtil.init(AAB.getApplication())
                onInstalled()
                // 安装后续下载
                AAB.downloadNext(DownloadType.LAST_FINISHED)
            }

            SplitInstallSessionStatus.FAILED -> {
                errorCode = splitInstallSessionState.errorCode()
                AAB.logInfo("tag_aab_install", "FAILED, errorCode is $errorCode")

                onFailed(errorCode)
            }

            SplitInstallSessionStatus.CANCELED -> {
                AAB.logInfo("tag_aab_install", "CANCELED")

                // A cancelled session is reported to listeners as a failure with the framework's
                // own cancel code instead of a Play error code.
                onFailed(ErrorCode.CANCEL.code)
            }

            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                AAB.logInfo("tag_aab_install", "REQUIRES_USER_CONFIRMATION")
                if (isUserConfirmable && splitInstallSessionState.resolutionIntent() != null) {
                    try {
                        val currentActivity = AppUtil.getCurrentActivity()
                        // requestCode stays -1 unless it is set, so the confirmation is started
                        // from the application context without a result callback.
                        if (currentActivity != null && requestCode != -1) {
                            currentActivity.startIntentSenderForResult(
                                splitInstallSessionState.resolutionIntent()?.intentSender, requestCode,
                                null, 0, 0, 0
                            )
                        } else {
                            AAB.getAppContext().startIntentSender(
                                splitInstallSessionState.resolutionIntent()!!.intentSender,
                                null,
                                0, 0, 0
                            )
                        }
                    } catch (ex: Exception) {
                        AAB.logError("tag_aab_install", "REQUIRES_USER_CONFIRMATION", ex)
                    }
                }
            }

            SplitInstallSessionStatus.CANCELING -> AAB.logInfo("tag_aab_install", "CANCELING...")

            else -> AAB.logInfo("tag_aab_install", "DEFAULT")
        }
    }

    /**
     * 创建接口空实现类
     */
    abstract fun createService(): T

    /**
     * 容错处理
     */
    override fun register() {
        AAB.enqueue(this)
    }

    /**
     * 用于suspend模式监听事件
     */
    class SuspendInstallListener(
        private val continuation: CancellableContinuation<Boolean>,
        private val module: BaseDynamicModule<*>
    ) : InstallListener {
        override fun onFailed(errorCode: Int) {
            if (continuation.isActive) {
                continuation.resume(false)
            }
            module.removeListener2(this)
        }

        override fun onProgress(progressBytes: Long, totalBytes: Long) {

        }

        override fun onInstalled() {
            if (continuation.isActive) {
                continuation.resume(true)
            }
            module.removeListener2(this)
        }

    }
}
