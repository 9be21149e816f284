/*
 * Tracks how long the current user shares mic seats with users returned by getIntimacyUids and
 * reports that time in one-minute steps. startCheck loads couple info and intimacy uids and, if
 * any exist, subscribes to seat changes. onMicSeatsChanged caches the seat map and starts or
 * cancels a delayed check depending on whether the user is seated. Each check reposts itself a
 * minute later, compares seat start times against a moving window start and reports 60 for
 * qualifying partners, while leaving the room unsubscribes and clears the timing state.
 */
package com.lanlatix.alrivio.room.couple.manager

import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import channel.ChannelStateReceiver
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.MicKickReason
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import app.couple.CoupleUserInfo as CoupleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import mic.MicSeatOpResult
import app.settings.Result2 as Resource
import listener.RoomSeatState
import java.util.concurrent.atomic.AtomicBoolean

class CoupleOnMicManager : RoomSeatState, ChannelStateReceiver, CoroutineScope {

    /**
     * Every launch call runs on this background scope, and the SupervisorJob keeps one failed
     * coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.background())

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Resolved on first use, so the room service is not asked for the controller until startCheck
     * or onLeaveRoom needs it.
     */
    private val seatControllerLazy = lazy {
        getRoomService().getSeatController()
    }
    /**
     * Set while startCheck runs, so overlapping calls are skipped instead of adding the listener
     * twice.
     */
    private val checking = AtomicBoolean(false)
    /**
     * True while a check is posted, which keeps scheduleCheck from posting a second pending check.
     */
    private val scheduled = AtomicBoolean(false)

    // 必须volatile，micSeats会被多线程访问
    @Volatile
    private var micSeats: Map<Int, MicSeatInfo>? = null
    private var coupleInfo: CoupleInfo? = null
    // 必须volatile，包含该字段的代码块不在同一线程中执行
    @Volatile
    private var onMicStartTime: Long = 0
    private var checkRunnable: Runnable? = null

    init {
        RoomManager.addRoomListener(this)
    }

    private fun getSeatController() = seatControllerLazy.value

    override fun onLeaveRoom(timestamp: Long) {
        super.onLeaveRoom(timestamp)
        getSeatController().removeListener(this)
        resetState()
    }

    private fun scheduleCheck() {
        if (!scheduled.compareAndSet(false, true)) {
            return
        }
        // The runnable is built once and reused so that resetState can cancel exactly the posted
        // instance through removeCallbacks.
        if (checkRunnable == null) {
            checkRunnable = Runnable {
                checkIntimacyOnMicDuration()
            }
        }
        val r = checkRunnable
        if (r != null) {
            postDelayed(r, ONE_MINUTE_DELAY)
        }
    }

    private fun rescheduleCheck() {
        // Clearing the flag first is what lets scheduleCheck post again from inside a running
        // check.
        scheduled.set(false)
        scheduleCheck()
    }

    override fun onMicSeatsChanged(micSeatsInfo: Map<Int, MicSeatInfo>) {
        // 在上麦的时候开始计算上麦时间
        launch {
            micSeats = micSeatsInfo
            // Uid 0 marks an empty seat, so it is dropped before looking for the current user.
            val micSeatUidList = micSeatsInfo.values.map { it.micUid }.filter { it != 0L }
            val isOnMic = micSeatUidList.contains(ProfileManager.getMyUid())

            if (isOnMic) {
                scheduleCheck()
            } else {
                resetState()
            }
        }
    }

    fun startCheck() {
        launch {
            // 拉取情侣信息，有亲密关系用户时开始监听麦位变化
            if (checking.compareAndSet(false, true)) {
                if (coupleInfo == null) {
                    val currentUid = ProfileManager.getMyUid()
                    val coupleInfoRs = AnalyticsManager.getCoupleInfo(currentUid)
                    if (coupleInfoRs is Resource.Success) {
                        coupleInfo = coupleInfoRs.data
                    }
                }
                val intimacyMap = AnalyticsManager.getIntimacyUids()
                if (intimacyMap.isNotEmpty()) {
                    getSeatController().addListener(this@CoupleOnMicManager)
                }
                checking.set(false)
            }
        }
    }

    /**
     * 计算上麦时间的核心逻辑
     * 与自己同在麦上满1分钟的亲密关系用户，上报其上麦时长
     */
    private fun checkIntimacyOnMicDuration() {
        launch {
            // 不管有任何状况导致retry下面的逻辑，都需要重新schedule下次检查。
            rescheduleCheck()
            val seats = micSeats
            if (seats.isNullOrEmpty()) return@launch
            val uidMicInfoMap = seats.filter { it.value.micUid != 0L }.map { it.value }
            val mm = ProfileManager.getMyUid()
            val me = uidMicInfoMap.find { it.micUid == mm }

            val startTime = me?.micOnTs?:0L
            if (me == null) {
                resetState()
                return@launch
            }

            // The window starts at the user's own seat time only on the first check after a reset,
            // and later checks keep advancing it.
            if (onMicStartTime <= 0) {
                onMicStartTime = startTime
            }

            val intimacyMap = AnalyticsManager.getIntimacyUids()
            val talkwaveMicList = uidMicInfoMap.filter { intimacyMap.contains(it.micUid) }

            // With no partner seated, the window still moves forward one minute, so that minute is
            // never counted later.
            if (talkwaveMicList.isEmpty()) {
                onMicStartTime += ONE_MINUTE_DELAY
                return@launch
            }

            // Only partners seated at or before the window start count. For example, if the user
            // sat at 1000, the first check sets the start to 1000. A partner at 500 is reported
            // and one at 30000 is not. The start then becomes 61000, and on the next check the
            // partner at 30000 qualifies.
            val microGiftList = talkwaveMicList.filter { it.micOnTs <= onMicStartTime }.map { it.micUid }
            onMicStartTime += ONE_MINUTE_DELAY

            if (microGiftList.isEmpty()) {
                return@launch
            }

            // Stops at the first Success, and after four failures the minute is dropped because
            // the window was already advanced.
            for (attempt in 0 until GIFT_REPORT_TIMES) {
                val rs = AnalyticsManager.reportOnMicDuration(microGiftList, 60L)
                if (rs is Resource.Success) break
            }

        }
    }

    private fun resetState() {
        onMicStartTime = 0
        // 关闭上麦的时候要停止检查
        checkRunnable?.apply { removeCallbacks(this) }
        // Clearing both flags lets a later seat change or startCheck begin again from scratch.
        checking.set(false)
        scheduled.set(false)
    }

    override fun onMicIndexChanged(micIndex: MicIndex) {
    }

    override fun onMicSeatOpResult(result: MicSeatOpResult) {
    }

    override fun onKickedFromMic(reason: MicKickReason?) {
    }

    companion object {
        // 上报失败时最多尝试的次数
        private const val GIFT_REPORT_TIMES = 4
        private const val ONE_MINUTE_DELAY = 60_000L
    }

}

// 全局单例，首次访问时创建
private val coupleOnMicManagerLazy = lazy { CoupleOnMicManager() }

/**
 * Every caller shares one manager, which registers itself as a room listener when it is first
 * created.
 */
fun getCoupleOnMicManager() = coupleOnMicManagerLazy.value
