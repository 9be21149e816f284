/*
 * Assembles the room service from five controllers, each created with this service as its
 * argument. A controller is built only when first requested and is then reused, because every
 * getter reads a lazy value that caches its result. The base class receives a new AppSupplier for
 * each service instance. Leaving can be taken over through leaveInterceptor, and the join
 * controller also supplies the entry time.
 */
package com.lanlatix.alrivio.room.sdk.service

import com.lanlatix.frame.room.service.impl.AbstractRoomService
import com.lanlatix.alrivio.room.sdk.controller.impl.WPAttrController
import com.lanlatix.alrivio.room.sdk.controller.impl.WPDeviceController
import com.lanlatix.alrivio.room.sdk.controller.impl.WPJoinController
import com.lanlatix.alrivio.room.sdk.controller.impl.WPMemberController
import com.lanlatix.alrivio.room.sdk.controller.impl.WPSeatController
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import controller.AttrController
import controller.DeviceController
import controller.JoinController
import controller.MemberController
import controller.RoomMicModeService
import roomstate.VoiceStateListener as RoomDeviceListener
import listener.RoomEventListener
import roomstate.RoomFlowListener as RoomEventListener2
import listener.RoomMemberListener
import listener.RoomSeatState
import room.callback.RoomStateListener
import roomstate.RoomEvent

class WPRoomService : AbstractRoomService(AppSupplier()) {
    /**
     * getEnterTime reads this too, so calling getEnterTime builds the join controller if no getter
     * has done so yet.
     */
    private val joinController = lazy { WPJoinController(this) }
    private val attrController = lazy { WPAttrController(this) }
    private val memberController = lazy { WPMemberController(this) }
    private val seatController = lazy { WPSeatController(this) }
    private val deviceController = lazy { WPDeviceController(this) }

    /**
     * Set by a feature that must take over leaving the room; it returns true when it does and then
     * calls the given leave itself. Null when no feature needs it.
     */
    var leaveInterceptor: ((extra: Any?, leave: () -> Unit) -> Boolean)? = null

    /**
     * Returns an empty list, so this service adds no extra state listeners. A fresh list is built
     * on each call.
     */
    override fun createListeners(): List<RoomStateListener<out RoomEvent>> {
        // 无需额外支持的特性
        return mutableListOf()
    }

    override fun getAttrController(): AttrController<RoomEventListener> {
        return attrController.value
    }

    override fun getDeviceController(): DeviceController<RoomDeviceListener> {
        return deviceController.value
    }

    override fun getJoinController(): JoinController<RoomEventListener2> {
        return joinController.value
    }

    override fun getMemberController(): MemberController<RoomMemberListener> {
        return memberController.value
    }

    /**
     * Unlike the other getters, this one returns the seat controller through the
     * RoomMicModeService interface instead of a controller type.
     */
    override fun getSeatController(): RoomMicModeService<RoomSeatState> {
        return seatController.value
    }

    /**
     * Elapsed realtime of entering the current room; 0 while not in a room.
     */
    fun getEnterTime(): Long = joinController.value.enterTime
}
