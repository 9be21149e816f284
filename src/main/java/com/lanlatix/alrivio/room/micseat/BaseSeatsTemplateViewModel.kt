/*
 * Connects the seat controller and the room HTTP service to LiveData fields that the UI observes
 * for mic seats. Calls that need a round trip (VIP config fetch and update, seat info, seat
 * operations) launch a coroutine in scope() and return a new MutableLiveData2 that receives one
 * Resource2 result. The RoomSeatState callbacks push each event into its matching field, mostly
 * through emit2, so UI state follows the controller. The two suspend setters resolve the room ID,
 * reject a zero ID, send the request and then ask the controller to refetch seat info.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.room.data.MicKickReason
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.room.micseat.viewmodel.MicSeatOperations
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.profile.ProfileManager
import kotlinx.coroutines.launch
import app.notify.UpMicRequestQueueChangedNotify as MicSeatNotify
import app.notify.MicSeatOpResult
import app.notify.MemberSpeaking as MicSeatUpdate
import app.notify.MicSeatsInfoRes as MicSeatsPayload
import roomdata.SuperMicConfig
import roomdata.VipMicUpdateRequest
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse
import roomapi.RoomHttpApi
import controller.JoinController
import controller.RoomMicModeService
import roomerror.ErrorConverter as ErrorMapper
import roomstate.RoomFlowListener as RoomEventListener2
import listener.RoomSeatState

/**
 * 麦位模版基础 ViewModel，负责麦位数据管理和状态同步。
 * 实现 [MicSeatOperations] 和 [RoomSeatState] 接口，
 * 提供麦位操作、麦位信息查询、Vip 麦配置和麦位状态事件通知等能力。
 */
abstract class BaseSeatsTemplateViewModel : BaseViewModel(), MicSeatOperations, RoomSeatState {

    /**
     * Receives the list given to setMicCpListUpdates, after the inherited handling has run.
     */
    val micCpListUpdates: LiveData<List<Int>> = MutableLiveData()

    /**
     * Receives the list given to setMicCpListChanges, after the inherited handling has run.
     */
    val micCpListChanges: LiveData<List<Int>> = MutableLiveData()

    /**
     * Receives the list given to setMicCpSetUpdates, after the inherited handling has run.
     */
    val micCpSetUpdates: LiveData<List<Int>> = MutableLiveData()

    /** 最近一次麦位操作结果 */
    open val operationResult: LiveData<MicSeatOpResult> = MutableLiveData()

    /** 全量麦位数据 */
    open val allMicSeats: LiveData<Map<Int, MicSeatInfo>> = MutableLiveData()
    /** 麦位数据 */
    open val micSeats: LiveData<Map<Int, MicSeatInfo>> = MutableLiveData()
    /** 单个麦位信息的更新事件 */
    open val seatInfoUpdate: LiveData<MicSeatInfo?> = MutableLiveData()

    /** 踢麦原因通知 */
    open val kickReason: LiveData<MicKickReason?> = MutableLiveData()
    /** The seat the user is invited to take */
    open val micIndex: LiveData<MicIndex> = MutableLiveData()
    /** 麦位状态变化通知 */
    val seatChanges: EventLiveData<List<MicSeatUpdate>> = EventLiveDataImpl()
    /** Vip 麦配置标志 (vipMicEnabled, vipMicFree) */
    open val vipMicFlags: LiveData<Pair<Boolean, Boolean>> = MutableLiveData()
    /** 麦位模式布局通知 (mode, layout) */
    open val micModeLayout: LiveData<Pair<RoomMicMode, RoomMicMode>> = MutableLiveData()
    /** 麦位通知事件 */
    open val notifyEvent: LiveData<MicSeatNotify> = MutableLiveData()
    /** 申请上麦状态 */
    private val applyOnMicStatus: LiveData<ApplyOnMicStatus> = MutableLiveData()

    /** 房间 HTTP 服务，用于调用麦位相关 REST 接口 */
    private val roomHttpService: RoomHttpApi by lazy(BaseSeatsTemplateViewModelRoomHttpServiceClosure2)
    /** 麦位状态控制器，管理上下麦、申请、操作等业务逻辑 */
    val seatController: RoomMicModeService<RoomSeatState> by lazy(BaseSeatsTemplateViewModelSeatControllerClosure2)
    /** 入房控制器，用于获取当前房间 ID */
    val joinController: JoinController<RoomEventListener2> by lazy(BaseSeatsTemplateViewModelJoinControllerClosure2)

    init {
        seatController.unregisterListener(this)
    }

    /**
     * 获取 Vip 麦配置信息。
     * 请求成功后更新内部 [vipMicFlags] 状态值。
     * @return : 包裹 [SuperMicConfig] 的 LiveData，请求失败则返回对应的 Failure
     */
    open fun getVipMicConfig(): LiveData<Resource2<SuperMicConfig?>> {
        // Each call gets its own holder, so concurrent callers never share a result.
        val result = MutableLiveData2<Resource2<SuperMicConfig?>>()
        scope().launch {
            when (val apiResponse = roomHttpService.getVipMicConfig()) {
                is Resource2.Success -> {
                    // The config sits two levels down: the Resource2 data, then that payload's
                    // data. A null config is still reported as Success(null).
                    val config = apiResponse.data.data
                    // Each flag is compared against true, so a null config yields (false, false),
                    // and a config that is enabled but not free yields (true, false).
                    val flags = Pair(
                        config?.isVipMicEnabled() == true,
                        config?.isVipMicFree() == true
                    )
                    emit2(vipMicFlags, flags)
                    emit2(result, Resource2.Success(config))
                }
                is Resource2.Failure -> {
                    // The failure is forwarded unchanged, unlike updateVipMicConfig, which passes
                    // its error through ErrorMapper.
                    emit2(result, apiResponse)
                }
            }
        }
        return result
    }

    /** 判断指定用户是否在麦上 */
    open fun isUidOnMic(uid: Long): Boolean {
        // Delegates to the controller, because this class keeps no seat state of its own for this
        // query.
        return seatController.isOnMic(uid)
    }

    /**
     * 设置 CP 麦位列表变化数据
     * @param micCPList 需要设置的麦位列表
     */
    override fun setMicCpListChanges(micCPList: List<Int>) {
        super.setMicCpListChanges(micCPList)
        emit2(micCpListChanges, micCPList)
    }

    /** 拉取麦位信息 */
    override fun getMicSeatsInfo(reqDecorInfo: Boolean): LiveData<Resource2<Map<Int, MicSeatInfo>>> {
        val result = MutableLiveData2<Resource2<Map<Int, MicSeatInfo>>>()
        scope().launch {
            // The second argument is passed as true here and in both setters below; only
            // reqDecorInfo comes from the caller.
            val response = seatController.getMicSeatsInfo(reqDecorInfo, true)
            when (response) {
                is Resource2.Failure -> {
                    emit2(result, response)
                }
                is Resource2.Success -> {
                    // Each as? yields null on a type mismatch, so seatData is null if the data is
                    // not an ApiResponse, if its data is not a MicSeatsPayload, or if any level is
                    // null.
                    val seatData = ((response.data as? ApiResponse<*>)?.data as? MicSeatsPayload)?.micSeatsInfo?.micInfo
                    if (seatData != null) {
                        emit2(result, Resource2.Success(seatData))
                    } else {
                        // A successful call that carries no seat map is reported as Failure with a
                        // default ErrorInfo, so callers never receive Success with missing data.
                        emit2(result, Resource2.Failure(ErrorInfo()))
                    }
                }
            }
        }
        return result
    }

    /**
     * 设置 CP 麦位列表更新数据
     * @param micCPList 需要设置的麦位列表
     */
    override fun setMicCpListUpdates(micCPList: List<Int>) {
        super.setMicCpListUpdates(micCPList)
        emit2(micCpListUpdates, micCPList)
    }

    /**
     * 设置 CP 麦位集合数据
     * @param micCPSet CP 麦位列表
     */
    override fun setMicCpSetUpdates(micCPSet: List<Int>) {
        super.setMicCpSetUpdates(micCPSet)
        emit2(micCpSetUpdates, micCPSet)
    }

    /**
     * 设置房间麦位布局。通过获取当前房间 ID，构造 [RoomMicModeInfo] 并请求服务端更新。
     * 更新成功后，主动拉取最新麦位数据。
     *
     * @param mode : 目标麦位布局
     * @return : 成功返回 True；获取房间 ID 失败返回该失败；房间 ID 为 0 返回 Failure；服务端错误返回对应错误信息
     */
    suspend fun setRoomMicLayoutInner(mode: RoomMicMode): Resource2<Any> {
        // A failed room ID lookup is returned as is, ending the call before any request is sent.
        val roomIdResult = joinController.fetchRoomId()
        val roomId = when (roomIdResult) {
            is Resource2.Failure -> {
                return roomIdResult
            }
            is Resource2.Success -> {
                roomIdResult.data
            }
        }
        // Zero is treated as no room: the request is skipped and a Failure carrying "roomId is 0"
        // is returned.
        if (roomId == 0L) {
            return Resource2.Failure(
                ErrorInfo(
                    "roomId is 0",
                )
            )
        }
        // Only this builder differs from setRoomMicModeInner; both send the request through
        // setRoomMicMode.
        val request = RoomMicModeInfo.buildRoomMicLayoutReq(roomId, mode.modeId)
        val response = roomHttpService.setRoomMicMode(request)
        if (response is Resource2.Failure) {
            // Server errors pass through ErrorMapper, so callers receive the converted error and
            // not the raw one.
            return Resource2.Failure(ErrorMapper.convert(response.error))
        }
        // 设置完成后，主动获取一次最新的麦位信息
        seatController.getMicSeatsInfo(true, true)
        // The refetch result is not checked, so Success(true) depends only on the mode request
        // succeeding.
        return Resource2.Success(true)
    }

    override fun onSelfMicSeatChanged(info: MicSeatInfo?) {
        // The info is emitted as is, including null.
        emit2(seatInfoUpdate, info)
    }

    /**
     * 设置房间麦位模式。通过获取当前房间 ID，构造 [RoomMicModeInfo] 并请求服务端更新。
     * 更新成功后，主动拉取最新麦位数据。
     *
     * @param mode : 目标麦位模式
     * @return : 成功返回 True；获取房间 ID 失败返回该失败；房间 ID 为 0 返回 Failure；服务端错误返回对应错误信息
     */
    suspend fun setRoomMicModeInner(mode: RoomMicMode): Resource2<Any> {
        val roomIdResult = joinController.fetchRoomId()
        val roomId = when (roomIdResult) {
            is Resource2.Failure -> {
                return roomIdResult
            }
            is Resource2.Success -> {
                roomIdResult.data
            }
        }
        if (roomId == 0L) {
            return Resource2.Failure(
                ErrorInfo(
                    "roomId is 0",
                )
            )
        }
        // Uses the mode builder; apart from that the flow matches setRoomMicLayoutInner, including
        // the zero-ID check and the refetch.
        val request = RoomMicModeInfo.buildRoomMicModeReq(roomId, mode.modeId)
        val response = roomHttpService.setRoomMicMode(request)
        if (response is Resource2.Failure) {
            return Resource2.Failure(ErrorMapper.convert(response.error))
        }
        // 设置完成后，主动获取一次最新的麦位信息
        seatController.getMicSeatsInfo(true, true)
        return Resource2.Success(true)
    }

    /**
     * 更新 Vip 麦配置。
     * @param status 开关状态，1 表示开启
     * @param type 类型，2 时 [vipMicFlags] 第二项为 true
     * @return 操作结果 LiveData，成功返回 Success(true)，失败返回 Failure
     */
    open fun updateVipMicConfig(status: Int, type: Int): LiveData<Resource2<Any>> {
        val result = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            when (val response = roomHttpService.updateVipMicConfig(
                VipMicUpdateRequest(
                    status,
                    type
                )
            )) {
                is Resource2.Success -> {
                    // The flags come from the request arguments, not from the response. For
                    // example, status 1 and type 2 give (true, true), while status 0 and type 1
                    // give (false, false).
                    val flags = Pair(
                        status == 1,
                        type == 2
                    )
                    emit2(vipMicFlags, flags)
                    emit2(result, Resource2.Success(true))
                }
                is Resource2.Failure -> {
                    // Unlike getVipMicConfig, the error is converted before it reaches the caller.
                    emit2(result, Resource2.Failure(ErrorMapper.convert(response.error)))
                }
            }
        }
        return result
    }

    /** 麦位状态变化回调，转发到 [seatChanges] 供 UI 订阅 */
    override fun onMicSeatSpeakingChanged(changed: List<MicSeatUpdate>) {
        // seatChanges is an EventLiveData and is fed with send, not with emit2 like the other
        // fields.
        seatChanges.send(changed)
    }

    /** Vip 麦配置变化回调，更新 [vipMicFlags] 状态值 */
    override fun onSuperMicSwitchChanged(enabled: Boolean, free: Boolean) {
        emit2(vipMicFlags, Pair(enabled, free))
    }

    /** An invite to a seat: updates [micIndex] */
    override fun onMicSeatInvite(micIndex: MicIndex) {
        // this.micIndex refers to the field, because the parameter has the same name and would
        // shadow it.
        emit2(this.micIndex, micIndex)
    }

    /** 发起麦位操作请求，并将操作结果通过 LiveData 返回 */
    override fun seatOperate(operate: MicOperate, index: MicIndex, uid: Long): LiveData<Resource2<ApiResponse<Any>>> {
        val result = MutableLiveData2<Resource2<ApiResponse<Any>>>()
        scope().launch {
            // The controller result, success or failure, is emitted unchanged. operationResult is
            // updated separately through onSeatOperateResult.
            val apiResponse = seatController.seatOperate(operate, index, uid)
            emit2(result, apiResponse)
        }
        return result
    }

    /** 麦位操作完成后回调，更新 [operationResult] 状态值 */
    override fun onSeatOperateResult(result: MicSeatOpResult) {
        emit2(operationResult, result)
    }

    /**
     * Exposes the private applyOnMicStatus holder. onApplyOnMicStatusChanged emits through this
     * getter, so an override here changes which LiveData receives status updates.
     */
    open fun getApplyOnMicStatusLive(): LiveData<ApplyOnMicStatus> = applyOnMicStatus

    open fun getApplyOnMicStatus(): ApplyOnMicStatus {
        // Reads the controller's value directly instead of the LiveData returned by
        // getApplyOnMicStatusLive.
        return seatController.applyOnMicStatus
    }

    /** 申请上麦状态变更回调，更新 [applyOnMicStatus] 状态值 */
    override fun onApplyOnMicStatusChanged(status: ApplyOnMicStatus) {
        emit2(getApplyOnMicStatusLive(), status)
    }

    open fun getCurrentMicIndex(): MicIndex {
        // Passes ProfileManager's uid to the same controller lookup that getMicIndexByUid uses,
        // giving the current user's seat.
        return seatController.getMicIndex(ProfileManager.getMyUid())
    }

    /** 踢麦时回调，更新 [kickReason] 状态值 */
    override fun onMicKicked(reason: MicKickReason) {
        emit2(kickReason, reason)
    }

    /** 根据用户 ID 查询其所在的麦位索引 */
    open fun getMicIndexByUid(uid: Long): MicIndex {
        return seatController.getMicIndex(uid)
    }

    /** 根据麦位索引获取对应的麦位信息 */
    fun getSeatInfo(micIndex: MicIndex): MicSeatInfo? {
        // Same controller lookup as getSeatInfoByIndex, but this function cannot be overridden.
        return seatController.getMicSeatInfo(micIndex)
    }

    /** 麦位信息更新回调，更新 [micSeats] 供 UI 消费 */
    override fun onMicSeatsChanged(micSeatsInfo: Map<Int, MicSeatInfo>) {
        super.onMicSeatsChanged(micSeatsInfo)
        // The second argument is passed as true; allMicSeats is fed separately by
        // onMicSeatsLevelChanged, so the two maps can hold different sets of seats.
        emit2(micSeats, micSeatsInfo, true)
    }

    override fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {
        // Mode and layout go out together as one Pair, mode first and layout second, so observers
        // get both in a single update.
        emit2(micModeLayout, Pair(mode, layout))
    }

    /** 麦位通知事件回调，转发到 [notifyEvent] */
    override fun onUpMicRequestQueueChanged(notify: MicSeatNotify) {
        // The queue notification is forwarded without any filtering.
        emit2(notifyEvent, notify)
    }

    open fun getSeatInfoByIndex(index: MicIndex): MicSeatInfo? {
        return seatController.getMicSeatInfo(index)
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches this object from the controller once the ViewModel is cleared.
        seatController.removeListener(this)
    }

    /** 从本地缓存中加载已保存的麦位数据 */
    fun getMicSeatsInfoFromCache() {
        scope().launch {
            // The value returned by the controller is discarded here, and nothing is emitted
            // directly by this function.
            seatController.getMicSeatsInfoFromCache()
        }
    }

    /** 全量麦位信息回调，更新 [allMicSeats] 状态值 */
    override fun onMicSeatsLevelChanged(micSeatsInfo: Map<Int, MicSeatInfo>) {
        // Unlike onMicSeatsChanged, this callback calls no inherited handler and passes no extra
        // argument to emit2.
        emit2(allMicSeats, micSeatsInfo)
    }

}
