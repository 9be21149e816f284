package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 应用全局工具: holds the Application, keeps the stack of live activities (the last one resumed
 * or created is the top) and tells listeners when the app enters the foreground or background.
 */
object AppUtil {

    private lateinit var application0: Application

    private val activities = CopyOnWriteArrayList<WeakReference<Activity>>()

    private val listeners = CopyOnWriteArrayList<ActivityLifecycleListener>()

    /**
     * Activities started and not yet stopped; the app is in the background while this is 0.
     */
    @Volatile
    private var startedCount = 0

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            moveToTop(activity)
            listeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            listeners.forEach { it.onActivityStarted(activity) }
            if (startedCount == 1) {
                listeners.forEach { it.onAppEnterForeground() }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            moveToTop(activity)
            listeners.forEach { it.onActivityResumed(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            listeners.forEach { it.onActivityPaused(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedCount > 0) {
                startedCount--
            }
            listeners.forEach { it.onActivityStopped(activity) }
            if (startedCount == 0) {
                listeners.forEach { it.onAppEnterBackground() }
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            listeners.forEach { it.onActivitySaveInstanceState(activity, outState) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.removeAll { it.get() == null || it.get() === activity }
            listeners.forEach { it.onActivityDestroyed(activity) }
        }
    }

    @JvmStatic
    val instance: AppUtil
        get() = this

    /**
     * Called first thing in Application.attachBaseContext, before the base context is attached.
     */
    @JvmStatic
    fun setApplication(app: Application) {
        if (::application0.isInitialized && application0 === app) {
            return
        }
        application0 = app
        app.registerActivityLifecycleCallbacks(callbacks)
    }

    @JvmStatic
    fun onBaseContextAttached(app: Application) {
        setApplication(app)
    }

    @JvmStatic
    fun getApplication(): Application = application0

    @get:JvmName("applicationProperty")
    val application: Application
        get() = application0

    @JvmStatic
    fun getApp(): Application = application0

    @JvmStatic
    fun app(): Application = application0

    @get:JvmName("appProperty")
    val app: Application
        get() = application0

    @JvmStatic
    fun getContext(): Context = application0

    @get:JvmName("contextProperty")
    val context: Context
        get() = application0

    @JvmStatic
    fun getAppContext(): Context = application0

    @JvmStatic
    fun appContext(): Context = application0

    @get:JvmName("appContextProperty")
    val appContext: Context
        get() = application0

    /**
     * The top activity when there is one, else the application.
     */
    @JvmStatic
    fun currentContext(): Context = getTopActivity() ?: application0

    @JvmStatic
    fun getSystemService(name: String): Any? = application0.getSystemService(name)

    @JvmStatic
    fun systemService(name: String): Any? = getSystemService(name)

    @JvmStatic
    fun getTopActivity(): Activity? {
        for (i in activities.indices.reversed()) {
            val activity = activities.getOrNull(i)?.get() ?: continue
            if (!activity.isFinishing) {
                return activity
            }
        }
        return null
    }

    @JvmStatic
    fun topActivity(): Activity? = getTopActivity()

    @get:JvmName("topActivityProperty")
    val topActivity: Activity?
        get() = getTopActivity()

    @JvmStatic
    fun getCurrentActivity(): Activity? = getTopActivity()

    @JvmStatic
    fun currentActivity(): Activity? = getTopActivity()

    @get:JvmName("currentActivityProperty")
    val currentActivity: Activity?
        get() = getTopActivity()

    @JvmStatic
    fun getActivity(): Activity? = getTopActivity()

    @get:JvmName("activityProperty")
    val activity: Activity?
        get() = getTopActivity()

    @JvmStatic
    fun appActivity(): Activity? = getTopActivity()

    @JvmStatic
    fun getForegroundActivity(): Activity? = if (isBackground()) null else getTopActivity()

    @JvmStatic
    fun getCurrentActivityName(): String? = getTopActivity()?.javaClass?.name

    /**
     * Class names of the live activities, bottom of the stack first.
     */
    @JvmStatic
    fun getActivityNames(): List<String> = activities.mapNotNull { it.get()?.javaClass?.name }

    @JvmStatic
    fun isBackground(): Boolean = startedCount == 0

    @get:JvmName("isBackgroundProperty")
    val isBackground: Boolean
        get() = isBackground()

    @JvmStatic
    fun isAppInBackground(): Boolean = isBackground()

    @JvmStatic
    fun isAppBackground(): Boolean = isBackground()

    @JvmStatic
    fun isForeground(): Boolean = !isBackground()

    @JvmStatic
    fun isAppForeground(): Boolean = !isBackground()

    /**
     * Flags for starting an activity from outside an activity, as a new task entry.
     */
    @JvmStatic
    fun launchFlags(): Int = Intent.FLAG_ACTIVITY_NEW_TASK

    @JvmStatic
    fun versionCode(): Int = AppConfig.getVersionCode()

    @JvmStatic
    fun getVersionName(): String = AppConfig.getVersionName()

    @JvmStatic
    fun registerActivityLifecycleListener(listener: ActivityLifecycleListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregisterActivityLifecycleListener(listener: ActivityLifecycleListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun registerLifecycleListener(listener: ActivityLifecycleListener) = registerActivityLifecycleListener(listener)

    @JvmStatic
    fun registerLifecycleHook(listener: ActivityLifecycleListener) = registerActivityLifecycleListener(listener)

    @JvmStatic
    fun registerActivityLifecycleHook(listener: ActivityLifecycleListener) = registerActivityLifecycleListener(listener)

    @JvmStatic
    fun registerActivityLifecycleCallback(listener: ActivityLifecycleListener) = registerActivityLifecycleListener(listener)

    @JvmStatic
    fun addLifecycleListener(listener: ActivityLifecycleListener) = registerActivityLifecycleListener(listener)

    @JvmStatic
    fun addActivityLifecycleListener(listener: ActivityLifecycleListener) = registerActivityLifecycleListener(listener)

    @JvmStatic
    fun removeLifecycleListener(listener: ActivityLifecycleListener) = unregisterActivityLifecycleListener(listener)

    private fun moveToTop(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }
}
