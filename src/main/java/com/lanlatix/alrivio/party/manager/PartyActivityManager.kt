/*
 * Serves party-activity requests by passing each call to a lazily created HTTP service, and reacts
 * to two server push notifications about activities. Most methods wrap their arguments in a
 * request object and return the HTTP result unchanged. getOfficialConfig is the only method that
 * keeps an in-memory copy, which it trusts for ten minutes. Building the manager registers both
 * push listeners with the app's network service, and the manager is only built on the first
 * getPartyActivityManager call. Reward pushes show a dialog on the UI dispatcher inside the
 * manager's own scope, while startup pushes post a system notification only when the app is in the
 * background.
 */
package com.lanlatix.alrivio.party.manager

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.alrivio.push.data.PushMessageType
import com.lanlatix.alrivio.push.notification.PushMessage as NotificationRequest
import app.push.PushMessage as NotificationMessage
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse
import partyactivity.ActivityCancelRequest
import partyactivity.ActivityCreateRequest
import partyactivity.ActivityDetail
import partyactivity.ActivityListResult
import party.activity.ActivityRewardNotify
import party.activity.ActivityStartupNotify
import partyactivity.ActivityStatusUpdateRequest
import partyactivity.ActivityTypeResponse
import partyactivity.ActivityUpdateRequest
import partyactivity.PartySquareImageConfig
import partyactivityapi.PartyActivityHttpService
import party.activity.SubscribePartyActivityReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class PartyActivityManager : PartyActivityService, CoroutineScope {
    // 协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.worker())
    /**
     * Passing scope's context through lets the bare launch calls in this class run as children of
     * that SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * The HTTP service is created on the first request rather than when the manager is built, and
     * getHttpService reads it.
     */
    private val httpServiceLazy = lazy { App.instance.networkService.createService(PartyActivityHttpService::class.java) }
    private val rewardNotifyListener = RewardNotifyListener()
    private val startupNotifyListener = StartupNotifyListener()

    /**
     * Holds the config from the last successful fetch, or null.
     */
    private var cachedOfficialConfig: ActivityTypeResponse? = null
    /**
     * SystemClock.elapsedRealtime at that fetch, so the age check is not affected by wall-clock
     * changes.
     */
    private var lastFetchTime: Long = 0L

    /**
     * Listeners are registered once per instance, so pushes are only handled after the manager has
     * been built.
     */
    init {
        App.instance.networkService.registerNotify(rewardNotifyListener)
        App.instance.networkService.registerNotify(startupNotifyListener)
    }

    override suspend fun getActivityStatus(activityId: Long): Resource2<ApiResponse<PartyActivityStatusInfo>> {
        return getHttpService().getActivityStatus(activityId)
    }

    override suspend fun getRoomActivityStatus(roomId: Long): Resource2<ApiResponse<PartyActivityStatusInfo>> {
        return getHttpService().getRoomActivityStatus(roomId)
    }

    /**
     * Subscribing and unsubscribing use the same endpoint, and the flag in the request decides
     * which one happens.
     */
    override suspend fun setActivitySubscription(activityId: Long, subscribe: Boolean): Resource2<ApiResponse<Any>> {
        return getHttpService().subscribeActivity(SubscribePartyActivityReq(activityId = activityId, subscribe = subscribe))
    }

    override suspend fun getActivityDetail(activityId: Long): Resource2<ApiResponse<ActivityDetail>> {
        return getHttpService().getActivityDetail(activityId)
    }

    override suspend fun getActivityList(): Resource2<ApiResponse<ActivityListResult>> {
        return getHttpService().getActivityList()
    }

    override suspend fun getActivityStatusList(type: Int): Resource2<ApiResponse<List<PartyActivityStatusInfo>>> {
        return getHttpService().getActivityStatusList(type)
    }

    override suspend fun updateActivity(activityId: Long, info: PartyActivityConfigInfo): Resource2<ApiResponse<Any>> {
        return getHttpService().updateActivity(
            ActivityUpdateRequest(
                activityId = activityId,
                info = info
            )
        )
    }

    override suspend fun updateActivityStatus(
        activityId: Long,
        enable: Boolean
    ): Resource2<ApiResponse<Boolean>> {
        return getHttpService().updateActivityStatus(
            ActivityStatusUpdateRequest(
                activityId = activityId,
                enable = enable
            )
        )
    }

    override suspend fun createActivity(info: PartyActivityConfigInfo): Resource2<ApiResponse<Any>> {
        return getHttpService().createActivity(
            ActivityCreateRequest(
                info = info
            )
        )
    }

    override suspend fun cancelActivity(activityId: Long): Resource2<ApiResponse<Boolean>> {
        return getHttpService().cancelActivity(
            ActivityCancelRequest(
                activityId = activityId
            )
        )
    }

    /**
     * The cache is used only if the caller allows it, a copy exists and it is under 600000 ms old;
     * for example, a copy fetched at 1000000 is still served at 1500000 but refetched at 1700000.
     */
    override suspend fun getOfficialConfig(useCache: Boolean): Resource2<ActivityTypeResponse> {
        if (useCache && cachedOfficialConfig != null && SystemClock.elapsedRealtime() - lastFetchTime < 10 * 60 * 1000) {
            return Resource2.Success(cachedOfficialConfig!!)
        }
        // On success the cache and timestamp are replaced even when the payload is null, so the
        // next cached call fetches again; a failure leaves both untouched and is returned as it
        // came.
        return when (val result = getHttpService().getOfficialConfig()) {
            is Resource2.Success -> {
                val data = result.data.data
                cachedOfficialConfig = data
                lastFetchTime = SystemClock.elapsedRealtime()
                if (data != null) {
                    Resource2.Success(data)
                } else {
                    Resource2.Failure(ErrorInfo())
                }
            }
            is Resource2.Failure -> result
        }
    }

    /**
     * Returns whatever the last successful fetch stored without checking its age, so the value may
     * be old or null.
     */
    override fun getCachedOfficialConfig(): ActivityTypeResponse? {
        return cachedOfficialConfig
    }

    private fun getHttpService(): PartyActivityHttpService {
        return httpServiceLazy.value
    }

    /**
     * Bound to its push by uri, and handle passes each payload to handleActivityReward.
     */
    private inner class RewardNotifyListener :
        RequestCallback<ActivityRewardNotify> {
        override val uri = "SQUARE_ACTIVITY_REWARD_NOTIFY"

        override fun handle(data: ActivityRewardNotify) {
            handleActivityReward(data)
        }

        override fun shouldHandle(data: ActivityRewardNotify): Boolean {
            return data != null
        }
    }

    /**
     * Bound to the startup push by uri, and handle passes each payload to handleActivityStartup.
     */
    private inner class StartupNotifyListener : RequestCallback<ActivityStartupNotify> {
        override val uri = "SQUARE_ACTIVITY_STARTUP_NOTIFY"

        override fun handle(data: ActivityStartupNotify) {
            handleActivityStartup(data)
        }

        override fun shouldHandle(data: ActivityStartupNotify): Boolean {
            return data != null
        }
    }

    /**
     * Launched in the manager scope but switched to the UI dispatcher, because showing the dialog
     * touches the fragment manager.
     */
    private fun handleActivityReward(notify: ActivityRewardNotify) {
        launch(Dispatcher.ui()) {
            // If there is no foreground screen, or it is not a FragmentActivity, there is no
            // fragment manager to use, so the push is dropped.
            val activity = AppUtil.currentActivity() as? FragmentActivity ?: return@launch
            val fm = activity.supportFragmentManager
            // Only the rewarded user sees the dialog, and only when the server sent text; the
            // dialog has no default cancel button.
            if (notify.rewardUid == ProfileManager.getMyUid() && notify.rewardText.isNotEmpty()) {
                CommonDialog.CommonDialogBuilder()
                    .setHeaderIconUrl(PartySquareImageConfig.headerIconUrl())
                    .setMessage(notify.rewardText)
                    .setShowDefaultCancel(false)
                    .build()
                    .show(fm, "ActivityRewardDialog")
            }
        }
    }

    private fun handleActivityStartup(notify: ActivityStartupNotify) {
        // While the app is in the foreground, this push shows nothing.
        if (AppUtil.isAppBackground()) {
            // The channel is created before posting and uses the same id that the notification
            // request below passes.
            NotificationUtil.createNotificationChannel("notification.activity")
            // pushId reuses the activity id, and the deeplink carries that id as
            // extra_activity_id.
            NotificationUtil.showPushNotification(NotificationRequest(NotificationMessage(
                pushId = notify.activityId,
                messageType = PushMessageType.ACTIVITY.type,
                pushTitle = notify.topic,
                pushContent = ResourceUtils.getString(R.string.party_activity_start_desc, notify.topic),
                deeplink = "wenext://lama/party/party_detail?extra_activity_id=${notify.activityId}",
                paramMap = hashMapOf<String, String>().apply {
                    // The creator's image url travels in paramMap under the large_icon_url key.
                    this["large_icon_url"] = notify.creatorUrl
                }
            ), "notification.activity"))
        }
    }

    private companion object {
    }
}

/**
 * One manager per process, created on first access; the default synchronized lazy gives concurrent
 * callers the same instance.
 */
private val partyActivityManager = lazy {
    PartyActivityManager()
}

/**
 * This is the entry point for callers, and the first call builds the manager, which registers its
 * push listeners.
 */
fun getPartyActivityManager(): PartyActivityService = partyActivityManager.value
