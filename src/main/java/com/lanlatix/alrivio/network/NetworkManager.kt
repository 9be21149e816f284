/*
 * Ties the socket connection to account and app state: it connects while a user is logged in and
 * the app is in the foreground, and tears everything down on logout. Logging in, or starting while
 * already logged in, registers it for socket state, activity lifecycle and connectivity callbacks;
 * logout removes them. Socket state drives a floating reconnect view and a repeating ping. Ping
 * replies set the next interval, feed round-trip samples into a NetQualityStatEvent and can stop
 * active media. View changes go through the UI thread, and pings run as coroutines in this class's
 * own scope.
 */
package com.lanlatix.alrivio.network

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import app.settings.Result2
import app.settings.lazyUnsafe as lazyInit
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.StateListener
import com.lanlatix.frame.network.stat.NetQualityStatEvent
import com.lanlatix.frame.network.util.postNetworkTask
import com.lanlatix.frame.network.util.removeNetworkTask
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NetworkStateListener as NetworkAvailabilityListener
import com.lanlatix.frame.util.registerNetworkListener
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.util.unregisterNetworkListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.account.AccountListener
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.set.SettingPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.log2.Logger2
import viewconfig.FloatViewConfig
import viewfactory.FloatViewFactory

/**
 * Uses a SupervisorJob on the IO dispatcher, so one failed ping coroutine does not cancel the
 * scope for later pings.
 */
internal class NetworkManager : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.io()),
    ApplicationInitListener, AccountListener, StateListener, NetworkAvailabilityListener,
    ActivityLifecycleListener {
    /**
     * PingApi must be registered with networkService before the first ping; the !! throws
     * otherwise.
     */
    private val pingSocketService: PingApi by lazy {
        App.instance.networkService.getService(
            PingApi::class.java
        )!!
    }

    private val floatViewFactory by lazyInit { FloatViewFactory() }

    /**
     * Non-null only while the reconnect view is attached; it is read and written inside
     * runOnUiThread blocks.
     */
    private var floatView: BaseFloatView? = null

    /**
     * Created in startNetworking, flushed and cleared on logout; null means no samples are
     * recorded.
     */
    private var statEvent: NetQualityStatEvent? = null

    /**
     * Holds the delay in milliseconds between pings. The default is 10,000, and each successful
     * reply overwrites it.
     */
    private var pingInterval = 10 * 1000L
    /**
     * A single shared instance, so removeNetworkTask can find it. Because ping() only launches a
     * coroutine, the reschedule here uses the interval from an earlier reply, and a new interval
     * takes effect one cycle later.
     */
    private val pingRunnable by lazy {
        Runnable {
            ping()
            reschedulePing(pingInterval)
        }
    }

    /**
     * Registers for account events before checking login, so later logins and logouts are caught
     * even when nobody is logged in yet.
     */
    override fun onApplicationInit(application: Application) {
        val instance = AccountModule
        instance.addListener(this)
        if (instance.isLoggedIn()) {
            startNetworking()
        }
    }

    override fun onVerifyCodeSent(verifyCode: String) {
        super.onVerifyCodeSent(verifyCode)
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        startNetworking()
    }

    /**
     * Reverses startNetworking: the pending stats are reported before the reference is dropped,
     * the socket is closed, all three listeners are removed, and then the view and scheduled ping
     * are cleared.
     */
    override fun onLogoutSuccess() {
        super.onLogoutSuccess()
        statEvent?.reportAsync()
        statEvent = null

        SettingPref.emailStr = ""
        App.instance.networkService.close(ISocket.CloseCode.NORMAL)

        App.instance.networkService.removeStateListener(this)
        AppUtil.removeLifecycleListener(this)
        unregisterNetworkListener(this)

        hideFloatView()

        cancelPing()
    }

    /**
     * The stat event exists and the state listener is added before connectSocket, so the first
     * CONNECTED callback and the ping it schedules are not missed.
     */
    private fun startNetworking() {
        statEvent = NetQualityStatEvent(NetQualityStatEvent.Action.RTT)

        App.instance.networkService.addStateListener(this)

        connectSocket()

        AppUtil.addLifecycleListener(this)

        registerNetworkListener(this)
    }

    /**
     * DISCONNECT shows the view and stops pinging. Any other state hides the view, but only
     * CONNECTED starts pinging at once (delay 0); other states leave the schedule unchanged.
     */
    override fun onConnectStateChanged(
        connectState: ISocket.ConnectState,
        reason: ISocket.ConnectStateReason
    ) {
        if (connectState == ISocket.ConnectState.DISCONNECT) {
            showFloatViewOnMain()

            cancelPing()
        } else {
            hideFloatView()

            if (connectState == ISocket.ConnectState.CONNECTED) {
                reschedulePing(0)
            }
        }
    }

    /**
     * The null check runs on the UI thread, so repeated disconnect callbacks attach at most one
     * view. Tapping it removes the view and retries the connection.
     */
    private fun showFloatViewOnMain() {
        runOnUiThread {
            if (floatView != null) {
                return@runOnUiThread
            }
            floatView = floatViewFactory.create(FloatViewConfig(2))
            floatView?.setOnClickListener {
                hideFloatView()
                connectSocket()
            }

            floatView?.apply {
                WindowManagerProxy.requireModeWindowManager.addView2(this)
            }
        }
    }

    private fun hideFloatView() {
        runOnUiThread {
            floatView?.apply {
                WindowManagerProxy.requireModeWindowManager.removeView(this)
                floatView = null
            }
        }
    }

    /**
     * Coming to the foreground retries the connection; going to the background closes nothing
     * here.
     */
    override fun onAppEnterForeground() {
        super.onAppEnterForeground()
        connectSocket()
    }

    override fun onAppEnterBackground() {
        super.onAppEnterBackground()
    }

    /**
     * The single gate for every connect path (startup, the view tap, foreground, regained
     * connectivity). It returns silently when logged out and logs when in the background.
     */
    fun connectSocket() {
        if (!AccountModule.isLoggedIn()) {
            return
        }

        if (AppUtil.isBackground()) {
            Logger2.log("tag_network", "socketConnect, background")
            return
        }

        App.instance.networkService.connect()
    }

    // Socket ping
    private fun reschedulePing(duration: Long) {
        // Removing before posting keeps at most one pending ping. For example, reschedulePing(0)
        // replaces any waiting run with an immediate one.
        removeNetworkTask(pingRunnable)
        postNetworkTask(pingRunnable, duration)
    }

    private fun cancelPing() {
        removeNetworkTask(pingRunnable)
    }

    /**
     * Key 0 sends "0" in the background and "1" in the foreground, and key 1 sends the current
     * room id. The timestamp is taken just before the request, so the sample covers the whole
     * round trip.
     */
    private fun ping() {
        launch {
            val ts = SystemClock.elapsedRealtime()
            val res = pingSocketService.ping(
                PingReq(
                    status = hashMapOf(
                        0 to if (AppUtil.isBackground()) "0" else "1",
                        1 to (App.instance.mediaManager.getRoomId() ?: "").toString()
                    ),
                    App.instance.mediaManager.getRtcType()
                )
            )
            Logger2.logData("tag_ping", "ping res, ", res)
            when (res) {
                is Result2.Success -> {
                    // For example, a start at 5,000 ms and a reply at 5,120 ms record a 120 ms
                    // sample. A missing interval resets to 10,000, and a missing mediaState counts
                    // as 0, which stops media whenever a room id is present.
                    statEvent?.scheduleSample(SystemClock.elapsedRealtime() - ts)
                    pingInterval = res.data.data?.interval ?: (10 * 1000L)
                    if ((res.data.data?.mediaState ?: 0L) == 0L) {
                        if (App.instance.mediaManager.getRoomId() != null) {
                            App.instance.mediaManager.stopMedia()
                        }
                    }
                }

                is Result2.Failure -> {
                    // Failures only bump the hit count; no sample is taken and pingInterval keeps
                    // its last value.
                    statEvent?.scheduleHitCount()
                }
            }
        }
    }

    /**
     * Only regained connectivity triggers a reconnect; losses are left to the socket's own state
     * callbacks.
     */
    override fun onNetworkChanged(connected: Boolean) {
        if (connected) {
            connectSocket()
        }
    }

    /**
     * These activity callbacks only forward to the defaults; foreground handling lives in
     * onAppEnterForeground.
     */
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

    companion object
}
