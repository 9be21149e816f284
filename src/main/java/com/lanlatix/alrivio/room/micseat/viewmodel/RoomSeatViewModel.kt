/*
 * Exposes a room's mic-seat state to the UI: which seat template to show, the current mic mode,
 * the pending on-mic applications, and the results of mode or layout changes. Each action launches
 * a coroutine on scope(), calls RoomManager, the seat controller, the PK or game modules, or the
 * room service, and publishes the outcome into a LiveData via emit2. Per-request actions return a
 * fresh LiveData for each call, while shared outcomes go to the event fields. Mode and layout are
 * read through getRoomMicModes, where first is the mode and second the layout.
 */
package com.lanlatix.alrivio.room.micseat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.micseat.BaseSeatsTemplateViewModel
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.module.youtube.YoutubeModule
import kotlinx.coroutines.launch
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager
import app.settings.Result2 as Resource
import wedding.WeddingMicModeExpire

/**
 * 房间麦位相关
 */
class RoomSeatViewModel : BaseSeatsTemplateViewModel() {

    /**
     * true 表示正在加载房间麦位上麦申请列表
     */
    private var fetchingOnMicApplications = false

    /**
     * 表示换模式的结果 L:RoomMicMode:房模式 R=0:房间mode修改成功 R=1:更换房模式失败 R=2:更换房模式失败,房主视频麦位等级校验未通过 R=3: 更换房模式失败, 房间处于组队pk中
     */
    val micModeResult = EventLiveDataImpl<Pair<RoomMicMode, Int?>>()

    /**
     * 表示对房间可进入的房模的控制配置
     */
    val weddingMicModeAllowConfigResult = EventLiveDataImpl<Resource<Map<Int, List<String>>>>()

    /**
     * 表示麦位模版的更换结果,L为麦位模版的更换,R=true时表示麦位模版更换成功
     */
    val micLayoutResult = EventLiveDataImpl<Pair<RoomMicMode, Boolean>>()

    /**
     * 麦位模版
     */
    val micSeatsTemplate = MutableLiveData<MicSeatsTemplate>()

    /**
     * 当前的房间麦位模式
     */
    val roomMicMode = MutableLiveData<RoomMicMode>()

    /**
     * 当前的上麦申请的列表
     */
    val onMicApplications = MutableLiveData<List<UserInfo>>()

    /**
     * 设置房间麦位模式
     */
    fun updateRoomMicMode(micMode: RoomMicMode) {
        emit2(roomMicMode, micMode)
    }

    /**
     * Picks exactly one template by checking in order: wedding mode, then an active team PK, then
     * video mode, then a 15- or 20-seat layout, else Default. The first match wins, so a wedding
     * room shows the wedding template even during a team PK.
     */
    fun getMicTemplate(roomId: Long) {
        scope().launch {
            val roomMicModes = getRoomMicModes()
            // With no known modes this falls back to normal mode, and the layout below falls back
            // to the 8-seat layout, so the result ends at Default.
            val roomMicMode = roomMicModes?.first ?: RoomMicMode.ROOM_MIC_NORMAL
            //婚礼房间
            if (roomMicMode == RoomMicMode.ROOM_MIC_WEDDING_ROOM){
                emit2(micSeatsTemplate, MicSeatsTemplate.WeddingRoom)
                return@launch
            }
            // 组队pk中
            val fetchMicTemplate = PKServiceManager.fetchTeamPkStatus(roomId)
            // Any Success from the PK status fetch counts as being in team PK, whatever its
            // payload; any other result falls through to the mode checks.
            if (fetchMicTemplate is Resource.Success<*>){
                emit2(micSeatsTemplate, MicSeatsTemplate.TeamPK)
                return@launch
            }
            if (roomMicMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM){
                emit2(micSeatsTemplate, MicSeatsTemplate.VideoRoom)
                return@launch
            }
            val roomMicLayout = roomMicModes?.second ?: RoomMicMode.ROOM_MIC_8_LAYOUT
            if (roomMicLayout == RoomMicMode.ROOM_MIC_15_LAYOUT || roomMicLayout == RoomMicMode.ROOM_MIC_20_LAYOUT){
                emit2(micSeatsTemplate, MicSeatsTemplate.Columns5)
                return@launch
            }
            //普通房
            emit2(micSeatsTemplate, MicSeatsTemplate.Default)
        }
    }

    /**
     * 申请上麦
     */
    fun applyOnMic(): LiveData<Resource<Any>> {
        // A new LiveData per call means each caller observes only the result of its own request.
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            when (val fetchResult = seatController.applyOnMic()) {
                is Resource.Success -> {
                    emit2(liveData, fetchResult)
                }
                is Resource.Failure -> {
                    emit2(liveData, fetchResult)
                }
            }
        }
        return liveData
    }

    /**
     * 取消上麦申请
     */
    fun cancelOnMicApply(): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            when (val fetchResult = seatController.cancelOnMicApply()) {
                is Resource.Success -> {
                    emit2(liveData, fetchResult)
                }
                is Resource.Failure -> {
                    emit2(liveData, fetchResult)
                }
            }
        }
        return liveData
    }

    /**
     * 同意上麦申请
     */
    fun agreeOnMicApply(opUid: Long): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // The controller's result is emitted as is, whether it is a success or a failure.
            emit2(liveData, seatController.agreeOnMicApply(opUid))
        }
        return liveData
    }

    /**
     * 拒绝上麦申请
     */
    fun rejectOnMicApply(opUid: Long): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            emit2(liveData, seatController.rejectOnMicApply(opUid))
        }
        return liveData
    }

    fun getOnMicApplicationList() {
        scope().launch {
            // This flag drops a call made while a fetch is still running; the call is not queued.
            if (fetchingOnMicApplications) return@launch
            fetchingOnMicApplications = true
            when (val fetchResult = seatController.getOnMicApplicationList()) {
                is Resource.Success -> {
                    emit2(onMicApplications, fetchResult.data)
                }
                is Resource.Failure -> {
                }
            }
            // The flag is reset after either branch. On failure, onMicApplications keeps its
            // previous list.
            fetchingOnMicApplications = false
        }
    }

    /**
     * An unchanged layout returns without emitting anything. While any game type is set, this
     * reports false without calling setRoomMicLayoutInner. Otherwise it reports true only when the
     * result is a Success.
     */
    fun changeRoomMicLayout(micLayout: RoomMicMode) {
        scope().launch {
            val oldMicMode = getRoomMicModes()
            val oldMicLayout = oldMicMode?.second
            // 一样不处理
            if (micLayout == oldMicLayout) return@launch
            // 当前游戏不支持麦位模式更新
            val currentGameType = GameGiftRepository.getGameType()
            if (currentGameType != null) {
                emit2(micLayoutResult, Pair(micLayout, false))
                return@launch
            }

            val result = setRoomMicLayoutInner(micLayout)
            if (result is Resource.Success) {
                emit2(micLayoutResult, Pair(micLayout, true))
            } else {
                emit2(micLayoutResult, Pair(micLayout, false))
            }
        }
    }

    /**
     * Result codes: 0 when the mode is unchanged (no request is made) or the change succeeded; 3
     * when switching to video during a team PK game; 1 or 2 when the owner's level type rejects
     * video mode; 1 for any other failure.
     */
    fun changeRoomMicMode(micMode: RoomMicMode, ownerLevel: Int? = null) {
        scope().launch {
            val oldMicMode = getRoomMicModes()
            val oldMode = oldMicMode?.first
            // 一样直接返回成功
            if (micMode == oldMode) {
                emit2(micModeResult, Pair(micMode, 0))
                return@launch
            }
            val currentGameType = GameGiftRepository.getGameType()
            // 当前游戏不支持麦位模式更新
            if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM && currentGameType == GameType.TEAM_PK) {
                emit2(micModeResult, Pair(micMode, 3))
                return@launch
            }

            if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                // A null ownerLevel gives a null type, which skips the level check and goes
                // straight to the request.
                val type = ownerLevel?.let { YoutubeModule.levelType(it) }
                if (type == 1) {
                    emit2(micModeResult, Pair(micMode, 1))
                    return@launch
                } else if (type == 2) {
                    emit2(micModeResult, Pair(micMode, 2))
                    return@launch
                }
            }
            val result = setRoomMicModeInner(micMode)
            if (result is Resource.Success) {
                emit2(micModeResult, Pair(micMode, 0))
            } else {
                emit2(micModeResult, Pair(micMode, 1))
            }
        }
    }

    fun getWeddingMicModeAllowConfig() {
        scope().launch {
            // When wedding mode is already allowed, or there is no room id, nothing is emitted, so
            // observers only receive the config when the mode is not currently allowed.
            if (isWeddingMicModeAllowed()) return@launch
            val roomId = RoomManager.getRoomId() ?: return@launch
            // The result is emitted whatever its state, so observers must handle failure
            // themselves.
            val fetchConfig = getRoomService().getAttrController().getRoomConfigIfCached(roomId, GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG.value)
            emit2(weddingMicModeAllowConfigResult, fetchConfig)
        }
    }

    /**
     * 配置中的过期时间未到时允许婚礼麦位模式
     */
    fun isWeddingMicModeAllowed(): Boolean {
        // Only the first config value is parsed, and only if it contains "expireTime". A missing
        // value gives 0, which means not allowed. An expireTime later than
        // System.currentTimeMillis (milliseconds) gives true, and an earlier one gives false.
        val values = getRoomService().getAttrController().getConfigValues(GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG.value)
        val current = (values?.get(0)?.takeIf { it.contains("expireTime") }?.let { currentConfig ->
            gson.fromJson(currentConfig, WeddingMicModeExpire::class.java).expireTime
        } ?: 0).toLong()
        return if (current > 0) {
            current > System.currentTimeMillis()
        } else false
    }

    /**
     * Returns null when RoomManager has no modes. Callers then treat the room as normal mode with
     * an 8-seat layout, or as differing from any requested mode or layout.
     */
    fun getRoomMicModes(): Pair<RoomMicMode, RoomMicMode>? {
        return RoomManager.getMicModes()
    }

    companion object
}
