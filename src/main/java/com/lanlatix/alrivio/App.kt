/*
 * Sets up the app's process-wide services when the process starts. attachBaseContext runs first:
 * it publishes the singleton instance and sets the environment and application references, then
 * records the start time. onCreate then configures the framework in a fixed order: APM switch,
 * security, logging, crash handling and JSON come before routing, language, network, UI, media and
 * analytics. Most services are lazy properties created on first access, and several are handed to
 * framework factories as lambdas so those factories get the same instance held here. Foreground
 * and background changes drive the call module, and configuration changes go to the locale
 * manager.
 */
package com.lanlatix.alrivio

import com.lanlatix.alrivio.account.ban.getBanManager
import aabconfig.AabConfig
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.room.Room
import app.env.DefaultAppEnvironment
import appservice.AppServiceImpl
import com.lanlatix.frame.base2.AAB
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.apm.init
import com.lanlatix.frame.configure
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.crash.CrashLauncher
import com.lanlatix.frame.data.json.setConfig as setGsonConfig
import com.lanlatix.frame.deviceid.DeviceIdProvider
import com.lanlatix.frame.deviceid.DeviceIdServiceFactory
import com.lanlatix.frame.download.DownloadService
import com.lanlatix.frame.download.DownloadServiceFactory
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.googleservice.GoogleServiceApi
import com.lanlatix.frame.googleservice.GoogleServiceFactory
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.media.AudioEngine
import com.lanlatix.frame.network.NetworkClient
import com.lanlatix.frame.oss.IOssService
import com.lanlatix.frame.oss.alibaba.AliyunOssService
import com.lanlatix.frame.oss.setOssServiceInitiator
import com.lanlatix.frame.push.manager.getPushService
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.frame.security.SecurityChecker
import com.lanlatix.frame.share.setShareConfig
import com.lanlatix.frame.sound.SoundPlayerApi
import com.lanlatix.frame.statistics.report.setInitiator
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenAdaptManager
import com.lanlatix.frame.util.initNetworkMonitor
import com.lanlatix.tcturing.TCTuringManager
import com.lanlatix.alrivio.apm.NoopApmSwitch
import com.lanlatix.alrivio.commonui.CommonUi
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.constant.ProductFlavor
import com.lanlatix.alrivio.crash.CrashModuleConfig
import com.lanlatix.alrivio.crash.initCrash
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.deviceidservice.DeviceIdServiceConfig
import com.lanlatix.alrivio.deviceidservice.TuringFraudConfig
import com.lanlatix.alrivio.effect.EffectImpl
import com.lanlatix.alrivio.effect.TCEffectConfig
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.media.MediaService
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.call.CallModule
import com.lanlatix.alrivio.oss.AliyunOssConfig
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.alrivio.push.PushCallbackImpl
import com.lanlatix.alrivio.share.DynamicLinkConfig
import com.lanlatix.alrivio.storage.db.AppDatabase
import com.lanlatix.alrivio.webview.JsWhiteListManager
import com.lanlatix.alrivio.webview.WebResourceLoaderConfigImpl
import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManager
import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManagerFactory
import com.lanlatix.alrivio.webview.loader.setLoaderConfig
import com.facebook.LoggingBehavior
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SvgaConfig
import com.opensource.svgaplayer.disk.CacheDescriptor
import com.opensource.svgaplayer.disk.CacheLimits
import com.opensource.svgaplayer.executor.ExecutorProvider
import app.settings.DebugConfig
import effect.core.Effect
import effect.core.EffectFactory
import com.facebook.FacebookSdk as SdkSettings
import app.googleservice.GoogleServiceStatReporter
import gsonconfig.GsonConfig
import app.imageconfig.ImageResizeConfigManager
import com.lanlatix.alrivio.SvgaImageLoadCallback
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import locale.LocaleHolder
import locale.LocaleManager
import app.locale.LocaleStore
import logconfig.LogConfigImpl
import app.log2.Logger2
import app.log2.XlogManager
import me.weishu.reflection.Reflection
import resource.AppServiceProvider
import app.route.push.AppRouteHandler
import routerconfig.RouterConfigImpl
import app.speech.recognize.DefaultSpeechRecognizer
import app.speech.recognize.SpeechRecognizer
import speechconfig.SpeechRecognizerConfig
import svga.fetch.BitmapCallback
import svga.fetch.BitmapLoader as BitmapLoaderImpl
import timetrack.TimeTracker
import webbridge.EasySdkInitializer

open class App : SplitCompatApplication(), ActivityLifecycleListener {

    companion object {
        /**
         * Assigned at the start of attachBaseContext, so any read before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }

    /**
     * Zero until attachBaseContext finishes, then set from the monotonic elapsed-realtime clock,
     * so wall-clock changes do not shift it.
     */
    var startTime = 0L

    /**
     * Built by the given initializer object on first read; Kotlin's default lazy mode is
     * synchronized, so concurrent first reads still produce one instance.
     */
    val networkService: NetworkClient by lazy(AppNetworkServiceClosure2)
    internal val networkManager by lazy(AppNetworkManagerClosure2)

    /**
     * onCreate registers this property as the OSS initiator, so framework OSS calls resolve to
     * this same instance.
     */
    val aliyunOssService: IOssService by lazy {
        AliyunOssService.FACTORY.create(AliyunOssConfig())
    }
    val qCloudOssService: IOssService by lazy(AppQCloudOssServiceClosure2)
    val downloadService: DownloadService by lazy { DownloadServiceFactory.create(AppServiceProvider()) }
    val effect: Effect by lazy { EffectFactory.createEffectManager(EffectImpl()) }
    val googleService: GoogleServiceApi by lazy { GoogleServiceFactory.create(GoogleServiceStatReporter()) }
    val deviceIdService: DeviceIdProvider by lazy { DeviceIdServiceFactory.create(DeviceIdServiceConfig()) }
    val jsBridgeManager: JSBridgeManager by lazy { JSBridgeManagerFactory.create(JsWhiteListManager()) }

    val mediaService: AudioEngine by lazy(AppMediaServiceClosure2)
    val mediaManager: MediaService by lazy(AppMediaManagerClosure2)
    val languageManager: LocaleManager by lazy { LocaleHolder.create(LocaleStore()) }

    val securityService: SecurityChecker by lazy(AppSecurityServiceClosure2)
    val soundPlayer: SoundPlayerApi by lazy(AppSoundPlayerClosure2)
    /**
     * The builder runs on the first read of this property, which creates the Room database named
     * "alrivio_app_db".
     */
    val database by lazy {
        Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java,
            "alrivio_app_db"
        ).build()
    }

    val asrService: SpeechRecognizer by lazy { DefaultSpeechRecognizer.create(SpeechRecognizerConfig()) }

    override fun attachBaseContext(base: Context?) {
        TimeTracker.record("tag_time_app_start", "app attachBaseContext start")
        // Published before super.attachBaseContext so code that runs during base attachment can
        // already reach the instance, environment and application.
        instance = this
        DebugConfig.setEnvironment(DefaultAppEnvironment())
        AppUtil.setApplication(this)
        super.attachBaseContext(base)
        try {
            // Any failure here is logged and swallowed so app start continues without it.
            Reflection.unseal(base)
        } catch (e: Throwable) {
            Logger2.e("App", "Reflection", e)
        }
        startTime = SystemClock.elapsedRealtime()
        AppUtil.onBaseContextAttached(this)
        TimeTracker.record("tag_time_app_start", "app attachBaseContext end")
    }

    /**
     * Passes the platform's own preferences for this name and mode to the storage service; callers
     * get whatever object the storage service returns.
     */
    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        return getStorageService().getPreferences(name, mode, super.getSharedPreferences(name, mode))
    }

    override fun onAppEnterForeground() {
        super.onAppEnterForeground()
        // Returning to the foreground resets call state, and going to the background (below) hangs
        // up.
        CallModule.resetCall()
    }

    override fun onAppEnterBackground() {
        super.onAppEnterBackground()
        CallModule.hangUp()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwarded after super so the locale manager sees the configuration already applied to
        // the application.
        languageManager.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        TimeTracker.record("tag_time_app_start", "app onCreate start")
        // The APM switch, security check and logger are set up before the other services in this
        // method.
        init(NoopApmSwitch())
        securityService.init()
        initLogger()
        configure(AppServiceImpl())
        CrashLauncher.start(CrashModuleConfig())
        setGsonConfig(GsonConfig())
        setShareConfig(DynamicLinkConfig())
        AAB.init(AabConfig())
        setInitiator(AppOnCreateClosure)
        initCrash(this)

        googleService.init()

        initRouter()
        initLanguage()

        initNetworkManager()
        initNetworkMonitor()
        getBanManager().init()

        getImageService().setResizeConfig(ImageResizeConfigManager())

        // Passing lambdas instead of values means these lazy services are not built until the
        // lambda is invoked.
        setOssServiceInitiator { aliyunOssService }
        JSBridgeManagerFactory.register { jsBridgeManager }
        setLoaderConfig(WebResourceLoaderConfigImpl())

        DownloadServiceFactory.bindInitiator { downloadService }
        EffectFactory.bindInitiator { effect }

        CommonUi.init(this)
        WindowManagerProxy.init()

        initSvga() // svga
        initTCEffect()
        initFirebaseAnalytics()

        initDeeplinkRouter()

        initNotificationChannels()
        initFacebookSdk()

        initWelsaTix()
        // The first read of networkService here creates the client before starting it.
        networkService.start()

        // Runs on every process start, so the stored device ID is cleared at each launch before
        // the fraud check is set up.
        deviceIdService.clearDeviceId()
        // Turing
        TCTuringManager.init(TuringFraudConfig())

        initAttribution()
        initTrackingUtil()
        initNoop()

        // 播放器初始化
        soundPlayer.prepare()
        // Paired with the "onCreate start" record so the tracker can measure how long onCreate
        // takes.
        TimeTracker.record("tag_time_app_start", "app onCreate end")
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated processes, so this flush does not run on real
        // devices.
        Logger2.flush()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the platform's memory-pressure level to the image service unchanged.
        getImageService().onTrimMemory(level)
    }

    fun initAttribution() {
        val module = AttributionModule
        // Called in this order on each start: initialize, then start, then flush.
        module.initialize()
        module.start()
        module.flush()
    }

    fun initTrackingUtil() {
        // The second argument is true only in non-release builds.
        ScreenAdaptManager.init(this, !DebugConfig.isRelease())
    }

    fun initNoop() {
    }

    fun initDeeplinkRouter() {
        deeplinkRouterManager.setConfig(AppRouteHandler())
    }

    fun initFacebookSdk() {
        // Release builds skip this block. Inside it isRelease() is always false, so auto-logging
        // of app events is turned off and APP_EVENTS logging is added.
        if (!DebugConfig.isRelease()) {
            SdkSettings.setAutoLogAppEventsEnabled(DebugConfig.isRelease())
            SdkSettings.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
    }

    fun initFirebaseAnalytics() {
        // Obtain the FirebaseAnalytics instance.
        val firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(applicationContext)
        // Runs on every start, setting the ad property to "true" and turning analytics collection
        // on.
        firebaseAnalytics.setUserProperty("allow_personalized_ads", "true")
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    fun initLanguage() {
        languageManager.init()
    }

    fun initRouter() {
        RouterManager.setConfig(RouterConfigImpl())
    }

    fun initNetworkManager() {
        networkManager.onApplicationInit(this)
    }

    fun initWelsaTix() {
        EasySdkInitializer.initSdk(this)
    }

    fun initNotificationChannels() {
        getPushService().setPushCallback(PushCallbackImpl())
        // The channel name comes from a string resource, so it follows the current locale.
        NotificationUtil.createNotificationChannel(ResourceUtil.getString(R.string.channel_event))
    }

    fun initSvga() {
        // Cache rules: at most 1024 * 1024 * 100 = 104,857,600 bytes (100 MiB) and 10 days
        // (864,000,000 ms), stored in an "svga" folder under the app cache directory. Each getter
        // read builds a new object.
        val cacheDesc = object : CacheDescriptor {
            override val config: CacheLimits
                get() = object : CacheLimits {
                    override val maxSize: Long
                        get() = 1024L * 1024 * 100
                    override val maxAge: Long
                        get() = TimeUnit.DAYS.toMillis(10)
                }
            override val path: File
                get() = File(applicationContext.cacheDir, "svga")
        }

        // All three executor roles return the same shared IO executor from Dispatcher.
        val provider = object : ExecutorProvider {
            override val networkExecutor: Executor
                get() = Dispatcher.getIoExecutor()
            override val ioExecutor: Executor
                get() = Dispatcher.getIoExecutor()
            override val backgroundExecutor: Executor
                get() = Dispatcher.getIoExecutor()
        }
        val svgaDebuggable =  !DebugConfig.isRelease()

        // Adapts the image service's callbacks to the SVGA loader. Success passes the bitmap on,
        // while cancel and failure both report an exception. Every result carries forKey so the
        // caller can match it to its request. onStart and onProgress only call super.
        val svgaBitmapLoader = object : BitmapLoaderImpl {
            override fun loadBitmap(url: String, forKey: String, bitmapCallback: BitmapCallback?) {
                getImageService().fetchBitmap(url, object : SvgaImageLoadCallback {
                    override fun onProgress(progress: Float) {
                        super.onProgress(progress)
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onCancel() {
                        super.onCancel()
                        bitmapCallback?.onBitmapFailed(Exception("load image canceled"), forKey)
                    }

                    override fun onSuccess(bitmap: Bitmap) {
                        super.onSuccess(bitmap)
                        bitmapCallback?.onBitmapLoaded(bitmap, forKey)
                    }

                    override fun onFailed() {
                        super.onFailed()
                        bitmapCallback?.onBitmapFailed(Exception("load image failed"), forKey)
                    }
                })
            }
        }

        // Both checker flags are false in release builds, whatever DebugPrefs holds. Showing
        // results also requires the checker itself to be enabled; for example, checker on with
        // show off gives (true, false).
        val enableChecker = !DebugConfig.isRelease() && DebugPrefs.enableSvgaChecker
        val showCheckResult = !DebugConfig.isRelease() && DebugPrefs.enableSvgaChecker && DebugPrefs.enableShowSvgaCheckResult
        // Passes 750 as the design width, along with the executors, cache rules and loader built
        // above.
        val config = SvgaConfig(
            executorsSupplier = provider,
            debuggable = svgaDebuggable,
            diskCacheParamsSupplier = cacheDesc,
            imageFetcher = svgaBitmapLoader,
            designWidth = 750.0f,
            enableSvgaChecker = enableChecker,
            enableShowSvgaCheckResult = showCheckResult)
        SVGAManager.init(applicationContext, config)
    }

    fun initTCEffect() {
        // Lite flavor builds skip effect setup entirely.
        if (ProductFlavor.isLite()) {
            return
        }
        TCEffectManager.initialize(TCEffectConfig())
    }

    fun initLogger() {
        // Xlog logs at VERBOSE level, and the same path is passed for both of its path arguments.
        XlogManager.initXlog(Log.VERBOSE, FilePath.logPath, FilePath.logPath, false)
        Logger2.setConfig(LogConfigImpl())
    }
}
