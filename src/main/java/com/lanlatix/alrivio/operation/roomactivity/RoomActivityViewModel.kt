/*
 * Backs the room activity screens and keeps the shared state that the activity manager feeds back
 * through the ActivityView and ActivityEvents callbacks: the activity list map, the current
 * activity info and the room switch state. The view model registers itself with
 * roomActivityManager at construction and unregisters in onCleared, so callbacks only reach it
 * while it is alive. Each request method builds a fresh MutableLiveData2, starts a coroutine in
 * viewModelScope, and emits one result into it. The HTTP services and the config-type table are
 * built lazily on first use.
 */
package com.lanlatix.alrivio.operation.roomactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.operation.data.NoRankingError
import com.lanlatix.alrivio.operation.roomactivity.data.ActivityCode
import com.lanlatix.alrivio.operation.roomactivity.data.WorldCupSupportStatus
import com.lanlatix.alrivio.operation.roomactivity.manager.roomActivityManager
import com.lanlatix.alrivio.room.RoomManager
import ge.ActivityInfo
import ge.CpRanking
import ge.LaunchParams
import ge.MediaService
import ge.RoomActivityConfig
import ge.StartParams
import ge.TopFamilyRoomConfig
import ge.WorldCupActivityInfo
import ge.WorldCupBannerInfo
import ie.ActivityEvents
import je.ActivityView
import kotlinx.coroutines.launch
import nd.ErrorHelper
import pd.OperationHttpService
import se.WorldCupHttpService
import app.settings.Result2 as Resource2
import common.LazyFactory

class RoomActivityViewModel : BaseViewModel(), ActivityView, ActivityEvents {

    /**
     * Typed as read-only LiveData but backed by MutableLiveData, so values reach it only through
     * emit calls inside this class or the refresh closure.
     */
    private val activityListMap: LiveData<Map<Int, List<MediaService>>> = MutableLiveData()

    private val activityInfo: LiveData<ActivityInfo?> = MutableLiveData()

    /**
     * Holds a room id paired with a flag, published by updateRoomState.
     */
    private val roomSwitchState: LiveData<Pair<Long, Boolean>> = MutableLiveData()

    /**
     * The service is not created until operationService is first read.
     */
    private val operationHttpService = lazy {
        App.wpBase().qualifier().create(OperationHttpService::class.java)
    }

    /**
     * Initialisation is delegated to a separate closure object instead of an inline lambda.
     */
    private val worldCupHttpService = lazy(RoomActivityViewModelWorldCupHttpServiceClosure2)

    /**
     * Maps global config type values to the classes their payloads are parsed into. Both room
     * activity types share RoomActivityConfig, and the CP board type maps to Any.
     */
    private val configTypeToBeanClass = LazyFactory.create {
        HashMap<Int, Class<*>>().apply {
            put(GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value, RoomActivityConfig::class.java)
            put(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value, RoomActivityConfig::class.java)
            put(GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value, TopFamilyRoomConfig::class.java)
            put(GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value, WorldCupActivityInfo::class.java)
            put(GlobalConfigType.GLOBAL_CP_BOARD_ACTIVITY.value, Any::class.java)
        }
    }

    /**
     * Each getter reads the lazy holder, so the first read of any of them triggers creation.
     */
    internal val configTypeMap: HashMap<Int, Class<*>> get() = configTypeToBeanClass.value
    internal val operationService: OperationHttpService get() = operationHttpService.value
    internal val worldCupService: WorldCupHttpService get() = worldCupHttpService.value

    /**
     * Registration here must be matched by the removal in onCleared, or the manager keeps calling
     * back into a cleared view model.
     */
    init {
        roomActivityManager.addListener(this)
    }

    /**
     * The refresh logic lives in a closure object that captures forceRefresh, this view model and
     * roomId.
     */
    override fun refreshActivities(roomId: Long, forceRefresh: Boolean) {
        viewModelScope.launch(block = RoomActivityViewModelRefreshActivitiesClosure(forceRefresh, this, roomId))
    }

    override fun getCpActivityInfo(
        roomId: Long,
        activityId: Long,
    ): LiveData<Resource2<ActivityInfo>> {
        // A new LiveData is created on every call, so callers must observe the returned instance
        // rather than a shared one.
        val result = MutableLiveData2<Resource2<ActivityInfo>>()
        viewModelScope.launch {
            when (val response = roomActivityManager.getActivityInfo(roomId, activityId)) {
                is Resource2.Success -> {
                    // A successful response whose inner data is null becomes a Failure with
                    // CommonDataNullError, so observers get either non-null info or an error.
                    response.data.data?.let {
                        emit(result, Resource2.Success(it))
                    } ?: emit(result, Resource2.Failure(CommonDataNullError()))
                }

                is Resource2.Failure -> {
                    // Failures are forwarded unchanged.
                    emit(result, response)
                }
            }
        }
        return result
    }

    override fun getActivityInfo(): LiveData<ActivityInfo?> = activityInfo

    override fun getActivityListMap(): LiveData<Map<Int, List<MediaService>>> = activityListMap

    /**
     * Writes into the same LiveData that getActivityInfo returns, so its existing observers
     * receive the new value.
     */
    override fun setActivityInfo(activityInfo: ActivityInfo) {
        emit(getActivityInfo(), activityInfo)
    }

    override fun getRoomSwitchState(): LiveData<Pair<Long, Boolean>> = roomSwitchState

    override fun updateRoomState(roomId: Long) {
        // The flag is always true here, so observers only learn which room id was updated.
        emit(getRoomSwitchState(), roomId to true)
    }

    override fun getCpActivityRanking(): LiveData<Resource2<CpRanking?>> {
        return MutableLiveData2<Resource2<CpRanking?>>().apply {
            viewModelScope.launch {
                when (val response = operationService.getCpActivityRanking()) {
                    is Resource2.Success -> {
                        // The inner data may be null and is passed on as Success(null).
                        val data = response.data.data
                        emit(this@apply, Resource2.Success(data))
                    }

                    is Resource2.Failure -> {
                        // A NoRankingError is turned into Success(null), so observers see "no
                        // ranking" the same way as a response with no data. Any other error is
                        // forwarded as the original Failure.
                        val errorInfo = ErrorHelper.toErrorInfo(response.error)
                        if (errorInfo is NoRankingError) {
                            emit(this@apply, Resource2.Success(null))
                        } else {
                            emit(this@apply, response)
                        }
                    }
                }
            }
        }
    }

    override fun startCPActivity(
        activityId: Long,
        roomId: Long,
    ): LiveData<Resource2<out Any?>> {
        // The room id is sent to the service under the field worldNo.
        val params = StartParams(
            activityId = activityId,
            worldNo = roomId
        )
        return MutableLiveData2<Resource2<out Any?>>().apply {
            viewModelScope.launch {
                // Whatever the manager returns, success or failure, is emitted without changes.
                val response = roomActivityManager.startCP(params)
                emit(this@apply, response)
            }
        }
    }

    override fun stopCPActivity(
        activityId: Long,
        roomId: Long,
    ): LiveData<Resource2<out Any?>> {
        // Stopping builds LaunchParams, whereas starting builds StartParams, with the same two
        // values.
        val params = LaunchParams(
            activityId = activityId,
            worldNo = roomId
        )
        return MutableLiveData2<Resource2<out Any?>>().apply {
            viewModelScope.launch {
                val response = roomActivityManager.stopCP(params)
                emit(this@apply, response)
            }
        }
    }

    override fun getWorldCupRoomBannerInfo(
        activityInfo: WorldCupActivityInfo,
        isRoomOwner: Boolean,
    ): LiveData<WorldCupBannerInfo?> =
        MutableLiveData2<WorldCupBannerInfo?>().apply {
            viewModelScope.launch {
                // The support status selects the banner source. SUPPORTED_TEAM loads the room's
                // encourage list. UN_REACH_SUPPORT_TEAM loads the team support list.
                // UN_SUPPORT_TEAM makes no request for the room owner and loads the team list for
                // anyone else.
                when (activityInfo.status) {
                    WorldCupSupportStatus.SUPPORTED_TEAM -> {
                        // Without a current room id the banner cannot be requested, so null is
                        // emitted and the coroutine ends.
                        val roomId = RoomManager.getRoomId() ?: run {
                            emit(this@apply, null)
                            return@launch
                        }
                        when(val response = worldCupService.getEncourageList(
                            code = ActivityCode.WORLD_CUP_ROOM_TEAM_ENCOURAGE_LIST.code,
                            roomId = roomId
                        )) {
                            is Resource2.Success -> {
                                // Null data yields a null banner rather than a WorldCupBannerInfo
                                // with nothing in it.
                                val bannerInfo = response.data.data ?: kotlin.run {
                                    emit(this@apply, null)
                                    return@launch
                                }
                                val info = WorldCupBannerInfo(
                                    activityInfo = activityInfo,
                                    isRoomOwner = isRoomOwner,
                                    banner = bannerInfo
                                )
                                emit(this@apply, info)
                            }
                            is Resource2.Failure -> {
                                emit(this@apply, null)
                            }
                        }
                    }

                    WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM -> {
                        when(val response = worldCupService.getTeamSupportList()) {
                            is Resource2.Success -> {
                                // Only the first team is used. For example, a list of three teams
                                // uses entry 0, while a null or empty list makes getOrNull return
                                // null and null is emitted.
                                val teamInfo = response.data.data?.getOrNull(0) ?: kotlin.run {
                                    emit(this@apply, null)
                                    return@launch
                                }
                                val info = WorldCupBannerInfo(
                                    activityInfo = activityInfo,
                                    isRoomOwner = isRoomOwner,
                                    teamInfo = teamInfo
                                )
                                emit(this@apply, info)
                            }
                            is Resource2.Failure -> {
                                emit(this@apply, null)
                            }
                        }
                    }

                    WorldCupSupportStatus.UN_SUPPORT_TEAM -> {
                        // The owner gets a banner carrying only the activity info and owner flag,
                        // with no network call.
                        if (isRoomOwner) {
                            emit(
                                this@apply,
                                WorldCupBannerInfo(
                                    activityInfo = activityInfo,
                                    isRoomOwner = isRoomOwner
                                )
                            )
                        } else {
                            // Non-owners follow the same path as UN_REACH_SUPPORT_TEAM, showing
                            // the first supported team.
                            when(val response = worldCupService.getTeamSupportList()) {
                                is Resource2.Success -> {
                                    val teamInfo = response.data.data?.getOrNull(0) ?: kotlin.run {
                                        emit(this@apply, null)
                                        return@launch
                                    }
                                    val info = WorldCupBannerInfo(
                                        activityInfo = activityInfo,
                                        isRoomOwner = isRoomOwner,
                                        teamInfo = teamInfo
                                    )
                                    emit(this@apply, info)
                                }
                                is Resource2.Failure -> {
                                    emit(this@apply, null)
                                }
                            }
                        }
                    }

                    else -> {
                        // For any other status nothing is emitted, so the returned LiveData never
                        // gets a value and observers are not called.
                        Unit
                    }
                }
            }
        }

    override fun onCleared() {
        super.onCleared()
        // Removal follows super.onCleared so the manager stops holding this view model as a
        // listener.
        roomActivityManager.removeListener(this)
    }


}
