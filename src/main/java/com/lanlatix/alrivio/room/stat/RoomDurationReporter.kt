/*
 * Measures how long the current room's member count and mic-seat count stay unchanged, and reports
 * each closed interval as a RoomDurationStatEvent. Every entry point launches a coroutine on the
 * stat dispatcher, and those coroutines read and write the four shared fields. A zero
 * lastChangeTime means there is no baseline. roomChange starts an interval on entering a room and
 * reports the final interval on switching or leaving. memberChange and micSeatChange report the
 * interval that a new count closes.
 */
package com.lanlatix.alrivio.room.stat

import android.os.SystemClock
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 房间时长统计
 */
object RoomDurationReporter {
    private var curRoomId = 0L
    /**
     * Holds the elapsedRealtime of the last interval boundary, or 0 when there is no baseline.
     */
    private var lastChangeTime = 0L
    //房间人数
    private var memberNum: Long = 0
    //麦位人数
    private var curMicOnMemberNum: Long = 0

    // 房间成员变化
    fun memberChange(roomMemberNum: Long) {
        CoroutineScope(Dispatcher.getStatDispatcher()).launch {
            // With no baseline, the first count only records a start point and reports nothing;
            // mic holders are zeroed because none are known yet.
            if (lastChangeTime == 0L) {
                curMicOnMemberNum = 0L
                memberNum = roomMemberNum
                lastChangeTime = SystemClock.elapsedRealtime()
                return@launch
            }

            // 人数未发生变化，忽略
            if (roomMemberNum == memberNum) return@launch

            val now = SystemClock.elapsedRealtime()
            // For example, a baseline at 10,000 ms and a change at 13,000 ms give a duration of
            // 3,000 ms, charged to the counts held before the change.
            val duration = now - lastChangeTime
            lastChangeTime = now

            val micListNumber = curMicOnMemberNum
            // Listeners are members not on a mic seat, clamped at 0. With 5 members and 2 on mic,
            // a 3,000 ms interval gives a listDuration of 9,000 and a micListDuration of 6,000.
            val listNumber = (memberNum - curMicOnMemberNum).let { if (it > 0) it else 0 }

            RoomDurationStatEvent().also {
                it.micListNumber.withValue(micListNumber)
                it.listNumber.withValue(listNumber)
                it.micListDuration.withValue(micListNumber * duration)
                it.listDuration.withValue(listNumber * duration)
                it.duration.withValue(duration)
                it.roomId.withValue(curRoomId)
            }.report()

            // The count is updated only after the report, so the closed interval is charged to the
            // old value.
            memberNum = roomMemberNum
        }
    }

    // 麦位人数变化
    fun micSeatChange(micOnMemberNum: Long) {
        CoroutineScope(Dispatcher.getStatDispatcher()).launch {
            if (lastChangeTime == 0L) {
                curMicOnMemberNum = micOnMemberNum
                // With no baseline, memberNum is zeroed, so listeners count as 0 until a member
                // change arrives.
                memberNum = 0L
                lastChangeTime = SystemClock.elapsedRealtime()
                return@launch
            }

            // 麦位上的人数未发生变化 忽略
            if (micOnMemberNum == curMicOnMemberNum) return@launch

            val now = SystemClock.elapsedRealtime()
            val duration = now - lastChangeTime
            lastChangeTime = now

            val micListNumber = curMicOnMemberNum
            val listNumber = (memberNum - curMicOnMemberNum).let { if (it > 0) it else 0 }

            RoomDurationStatEvent().also {
                it.micListNumber.withValue(micListNumber)
                it.listNumber.withValue(listNumber)
                it.micListDuration.withValue(micListNumber * duration)
                it.listDuration.withValue(listNumber * duration)
                it.duration.withValue(duration)
                it.roomId.withValue(curRoomId)
            }.report()

            // As in memberChange, the new mic count applies only to the next interval.
            curMicOnMemberNum = micOnMemberNum
        }
    }

    // 房间切换
    // 退房 roomId == 0
    // 切房 roomId != 0
    fun roomChange(roomId: Long) {
        CoroutineScope(Dispatcher.getStatDispatcher()).launch {
            val now = SystemClock.elapsedRealtime()

            val micListNumber = curMicOnMemberNum
            val listNumber = (memberNum - curMicOnMemberNum).let { if (it > 0) it else 0 }

            // On leaving, the final interval is reported if a baseline was set, and every field
            // goes back to 0. The next change then only sets a new baseline.
            if (roomId == 0L) {
                val duration = now - lastChangeTime
                // This is checked before lastChangeTime is overwritten. Without a baseline, the
                // duration would be the whole time since boot, so no event is sent.
                val hasBaseline = lastChangeTime != 0L
                lastChangeTime = now

                if (hasBaseline) RoomDurationStatEvent().also {
                    it.micListNumber.withValue(micListNumber)
                    it.listNumber.withValue(listNumber)
                    it.micListDuration.withValue(micListNumber * duration)
                    it.listDuration.withValue(listNumber * duration)
                    it.duration.withValue(duration)
                    it.roomId.withValue(curRoomId)
                }.report()

                curRoomId = 0L
                // This overrides the lastChangeTime = now above, so the next member or mic change
                // only sets a new baseline.
                lastChangeTime = 0L
                curMicOnMemberNum = 0L
                memberNum = 0L
            } else {
                // Only a switch from one known room to a different room reports the open interval.
                if (curRoomId != 0L && curRoomId != roomId) {
                    val duration = now - lastChangeTime
                    lastChangeTime = now

                    RoomDurationStatEvent().also {
                        it.micListNumber.withValue(micListNumber)
                        it.listNumber.withValue(listNumber)
                        it.micListDuration.withValue(micListNumber * duration)
                        it.listDuration.withValue(listNumber * duration)
                        it.duration.withValue(duration)
                        it.roomId.withValue(curRoomId)
                    }.report()

                    curRoomId = roomId
                    lastChangeTime = now
                    curMicOnMemberNum = 0L
                    memberNum = 0L
                } else {
                    // When entering from no room, or rejoining the same id, counts are reset and a
                    // fresh interval starts without a report.
                    curRoomId = roomId
                    lastChangeTime = now
                    curMicOnMemberNum = 0L
                    memberNum = 0L
                }
            }
        }
    }

}
