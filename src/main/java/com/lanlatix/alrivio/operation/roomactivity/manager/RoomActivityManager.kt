/*
 * Drives the host-controlled CP room activity. It calls RoomActivityHttpService to load, start and
 * stop the activity, caches the loaded ActivityInfo, and notifies registered ActivityView
 * listeners. Only a successful getCPCommonActivityInfo with the host-control start rule fills the
 * cache, so start and stop change local state only after that load. Cache updates and listener
 * dispatches go through Dispatcher.post, while the HTTP calls run in the caller's coroutine. Start
 * and stop failures pass through mapError, and load failures are returned unchanged.
 */
package com.lanlatix.alrivio.operation.roomactivity.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.operation.roomactivity.data.ActivityStartRule
import com.lanlatix.alrivio.operation.roomactivity.data.ActivityStatus
import com.lanlatix.alrivio.room.RoomManager
import activitydata.ActivityInfo
import activitydata.LaunchParams
import activitydata.StartParams
import errormapping.mapError
import roomactivityhttp.RoomActivityHttpService
import roomactivitylistener.ActivityView
import listener.ListenerSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse
import kotlin.coroutines.CoroutineContext

class RoomActivityManager : RoomActivityManagerContract, CoroutineScope {
    /**
     * Backs coroutineContext, so anything launched on this manager runs on Dispatcher's dispatcher
     * under a SupervisorJob, where one child's failure does not cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.coroutineDispatcher())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * 房间活动信息
     */
    private var activityInfo: ActivityInfo? = null
    // 获取活动数据的 HTTP 服务接口
    private val roomActivityHttpService: RoomActivityHttpService by lazy {
        App.get().httpServiceFactory().create(RoomActivityHttpService::class.java)
    }

    private val listeners = ListenerSet<ActivityView>()

    override fun addListener(listener: ActivityView) {
        listeners.add(listener)
    }

    override fun removeListener(listener: ActivityView) {
        listeners.remove(listener)
    }

    override suspend fun startCPActivity(params: StartParams): Resource<ApiResponse<Any>> {
        val rsp = getHttpService().startCPActivity(params)
        if (rsp is Resource.Success) {
            activityInfo?.let { activityInfo ->
                if (params.activityId == activityInfo.activityId) {
                    // Only a matching activityId touches the cache; other IDs still return
                    // success. remainingTime is reset at once, but the new status reaches
                    // listeners only when the posted block runs, after this method returns.
                    activityInfo.remainingTime = 0
                    onHostControlCpActivityStatusUpdate(ActivityStatus.Running)
                }
            }
            return rsp
        }
        // Only Failure errors are remapped; any other non-success variant is returned as is.
        if (rsp is Resource.Failure) {
            return Resource.Failure(rsp.error.mapError())
        }
        return rsp
    }

    override suspend fun stopCPActivity(params: LaunchParams): Resource<ApiResponse<Any>> {
        val rsp = getHttpService().stopCPActivity(params)
        if (rsp is Resource.Success) {
            activityInfo?.let { activityInfo ->
                if (params.activityId == activityInfo.activityId) {
                    activityInfo.remainingTime = 0
                    // Stopping puts the cached activity back to Waiting rather than Over.
                    onHostControlCpActivityStatusUpdate(ActivityStatus.Waiting)
                }
            }
            return rsp
        }
        if (rsp is Resource.Failure) {
            return Resource.Failure(rsp.error.mapError())
        }
        return rsp
    }

    private fun onHostControlCpActivityStatusUpdate(status: ActivityStatus) {
        Dispatcher.post {
            // The cache is re-read inside the posted block, so if a load replaced it in the
            // meantime, the newer object receives the status.
            activityInfo?.let { activityInfo ->
                activityInfo.status = status.status
                listeners.dispatch { view ->
                    view.setActivityInfo(activityInfo)
                }
            }
        }
    }
    override suspend fun getCPCommonActivityInfo(
        roomId: Long,
        uid: Long,
        isHost: Boolean
    ): Resource<ApiResponse<ActivityInfo>> {
        when(val rsp = getHttpService().getCPCommonActivityInfo(uid, isHost)) {
            is Resource.Success -> {
                val activityInfo = rsp.value.data
                // A success carrying null data is turned into a failure with CommonDataNullError,
                // and the cache is left unchanged.
                if (activityInfo == null) {
                    return Resource.Failure(CommonDataNullError())
                } else {
                    // Activities with the time-reach start rule are returned to the caller but
                    // never cached or dispatched.
                    if (activityInfo.startRule == ActivityStartRule.ACTIVITY_START_PK_BY_HOST_CONTROL.rule) {
                        onGetHostControlCpActivityInfo(roomId, activityInfo)
                    }
                }
                return rsp
            }
            else -> {
                return rsp
            }
        }
    }

    private fun getHttpService(): RoomActivityHttpService {
        return roomActivityHttpService
    }

    private fun onGetHostControlCpActivityInfo(roomId: Long, loadedInfo: ActivityInfo) {
        Dispatcher.post {
            val currRoomId = RoomManager.getRoomId()
            // Drops the result if the user is no longer in the room it was requested for, for
            // example after leaving before the post ran.
            if (currRoomId == null || roomId != currRoomId) return@post

            activityInfo = loadedInfo
            // Set to the current time minus startTime once the start has passed. For example,
            // startTime 1000 and now 4000 give 3000, while a zero or future startTime gives 0.
            loadedInfo.remainingTime = when {
                loadedInfo.startTime > 0L && System.currentTimeMillis() >= loadedInfo.startTime -> {
                    System.currentTimeMillis() - loadedInfo.startTime
                }
                else -> 0L
            }
            listeners.dispatch { view ->
                view.setActivityInfo(loadedInfo)
            }
        }
    }
}
