/*
 * Reports paid orders and the Firebase app instance ID to the server. Pay-success notifications
 * for the logged-in user go to StandardStatDispatcher, set the profile tab index to the charge
 * scene, and then mark the order as reported on the server. getNeedReportOrdersAndReport runs the
 * same three steps for each order the server still lists. The Firebase path turns the analytics
 * callback into a suspending call, gathers the advertising ID, uid, country and MCC, and posts
 * them. A single lazily created instance is exposed through getServeReportManager.
 */
package com.lanlatix.alrivio.stat.manager

import app.log2.Logger2
import app.settings.Result2
import app.wallet2.ReportOrderInfo
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.getMcc
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.stat.standard.StandardStatDispatcher
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import report.ReportAppIdReq
import report.api.ReportApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ServeReportManager: BaseFrame<FrameListener>(), ServeReportService {
    /**
     * Built from the app's network service on first use, not at construction.
     */
    private val serveReportHttpService: ReportApi by lazy { App.instance.networkService.createService(ReportApi::class.java) }

    /**
     * Shared by the coroutines that reportFirebaseAppInstanceId launches. It is true only while
     * one of them is inside its try block.
     */
    private var firebaseReporting = AtomicBoolean(false)

    private inner class PaySucceedListener : ProtocolNotify<ReportOrderInfo> {
        override fun handle(data: ReportOrderInfo) {
            // Only orders whose userId equals the current login uid are reported. Other orders are
            // dropped without logging.
            if (ProfileModule.getLoginUid() == data.userId) {
                reportPaidOrder(data)
            }
        }

        override val uri: String = "URI_PAY_SUCCEED_NOTIFY"

        // Because every payload is accepted, the uid comparison in handle is the only filter.
        override fun shouldHandle(data: ReportOrderInfo): Boolean = true
    }

    private val paySucceedListener: PaySucceedListener = PaySucceedListener()

    init {
        // The listener stays registered for the manager's lifetime, since nothing here unregisters
        // it.
        App.instance.networkService.registerNotify(paySucceedListener)
    }

    private fun reportPaidOrder(paySucceedInfo: ReportOrderInfo) {
        StandardStatDispatcher.reportOrder(paySucceedInfo)
        ProfileModule.setTabIndex(FromScene.CHARGE.scene)
        // The server-side status is updated only after the order has been dispatched locally.
        updateOrderReportStatus(paySucceedInfo.orderId)
    }

    private fun updateOrderReportStatus(orderId: String) {
        // The call's result is discarded, so a failure here is neither logged nor retried.
        launch {
            serveReportHttpService.updateOrderReportStatus(orderId)
        }
    }

    override fun getNeedReportOrdersAndReport() {
        launch {
            // Any result other than Success is ignored without logging.
            when (val result = serveReportHttpService.getNeedReportOrders()) {
                is Result2.Success -> {
                    // A null list counts as no orders. Each order gets its own status-update
                    // coroutine.
                    result.data.data?.forEach {
                        StandardStatDispatcher.reportOrder(it)
                        ProfileModule.setTabIndex(FromScene.CHARGE.scene)
                        updateOrderReportStatus(it.orderId)
                    }
                }
                else -> {}
            }
        }
    }

    override fun reportFirebaseAppInstanceId() {
        launch {
            // Guards against overlapping reports. The flag is cleared when this attempt ends,
            // whether it returns early, completes or throws.
            if (firebaseReporting.get()) {
                return@launch
            }
            firebaseReporting.set(true)
            try {

            val firebaseAppInstanceId: String? = getFirebaseAppInstanceId()
            if (firebaseAppInstanceId == null) {
                Logger2.d("tag_attribution", "firebaseAppInstanceId is null")
                return@launch
            }

            val googleId = App.instance.googleService.getGAid()
            // Reporting continues if there is either an advertising ID or a login. For example, an
            // empty GAID with a login sends gaId as an empty string.
            if (googleId.isEmpty() && !AccountModule.isLoggedIn()) {
                return@launch
            }
            // A uid of 0 is sent as null.
            val loginUid = ProfileModule.getLoginUid().takeIf { it != 0L }

            val countryCode = App.instance.languageManager.countryCode
            val mcc = getMcc()
            val req = ReportAppIdReq(
                appInstanceId = firebaseAppInstanceId,
                uid = loginUid,
                gaId = googleId,
                countryCode = countryCode,
                simMcc = mcc
            )
            // The response is only logged, and nothing retries on failure.
            val reportFirebaseAppInstanceIdRlt = serveReportHttpService.reportAppId(req)
            Logger2.f("tag_attribution", "reportFirebaseAppInstanceIdRlt: $reportFirebaseAppInstanceIdRlt, firebaseAppInstanceId:$firebaseAppInstanceId")
            } finally {
                firebaseReporting.set(false)
            }
        }
    }

    override suspend fun getFirebaseAppInstanceId(): String? {
        // Cancelling the caller does not cancel the Firebase task. The isActive checks in
        // FirebaseIdCallback stop a late completion from resuming a cancelled continuation.
        return suspendCancellableCoroutine {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(AppUtil.instance.getContext())
            firebaseAnalytics.appInstanceId.addOnCompleteListener(FirebaseIdCallback(it))
        }
    }

    private class FirebaseIdCallback(private val continuation: CancellableContinuation<String?>) :
        OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            // A failed task or a null result both resume with null, which the caller logs and
            // treats as nothing to report.
            if (task.isSuccessful && task.result != null) {
                if (continuation.isActive) {
                    continuation.resume(task.result)
                }
            } else {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }
    }
}

/**
 * SYNCHRONIZED makes concurrent first accesses build one manager, so the pay listener is
 * registered only once.
 */
private val serveReportManager: ServeReportService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ServeReportManager() }

val getServeReportManager: ServeReportService
    get() = serveReportManager
