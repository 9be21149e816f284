/*
 * Exposes the room feature through one singleton: RoomModule implements IRoomService and forwards
 * every call, unchanged, to its inherited service property. createService builds a fallback
 * IRoomService whose answers are fixed. Its queries return null, false, an empty set or
 * MicIndex.MIC_OFF, and its listener, callback and leave methods do nothing. Every Result2 call on
 * it fails with AABModuleNotInitError, so callers can tell that error apart from other failures.
 * Behaviour therefore depends wholly on which IRoomService service holds when a call is made.
 */
package com.lanlatix.alrivio.module.room

import androidx.lifecycle.ViewModelStoreOwner
import app.notify.Payload
import app.room.info.RoomStateRepository
import app.room.provider.RoomEventProvider
import app.room.provider.RoomMemberProvider
import app.room.provider.RoomStateProvider
import app.socket.Response
import app.typed.TypedItem
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.media.MediaConfig
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.MicSeatInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.WeddingPartyRoomInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import roomgame.RoomGameViewModel
import mic.MicSeatActions
import mic.MicSeatListener
import app.settings.Result2
import com.lanlatix.alrivio.room.minimize.manager.getMinimizeRoomManager

/**
 * Every override in this object is a single line that passes its arguments to service and returns
 * the result as is, so nothing here adds state, checks or caching.
 */
object RoomModule : BaseDynamicModule<IRoomService>(IRoomService::class), IRoomService {

    /**
     * A getter rather than a stored field, but it yields the same value, "room", on every read.
     */
    override val featureName: String
        get() = "room"

    override suspend fun getRoomUserInfos(uids: Set<Long>, cache: Boolean): Result2<Map<Long, WeddingPartyRoomInfo>> {
        return service.getRoomUserInfos(uids, cache)
    }

    /**
     * Unit-returning forwards are written as return service.x(...); that returns Unit, so they act
     * the same as a plain call.
     */
    override fun addRoomListener(listener: MicSeatActions) {
        return service.addRoomListener(listener)
    }

    override fun addMicListener(listener: MicSeatListener) {
        return service.addMicListener(listener)
    }

    override fun getMicDisplayName(micIndex: Int): String? {
        return service.getMicDisplayName(micIndex)
    }

    override fun getRoomMicViewModel(owner: ViewModelStoreOwner): RoomStateRepository? {
        return service.getRoomMicViewModel(owner)
    }

    override fun removeMicListener(listener: MicSeatListener) {
        return service.removeMicListener(listener)
    }

    override fun release() {
        return service.release()
    }

    override fun removeRoomListener(listener: MicSeatActions) {
        return service.removeRoomListener(listener)
    }

    override fun isRoomJoined(): Boolean {
        return service.isRoomJoined()
    }

    override fun sendMessage(text: String) {
        return service.sendMessage(text)
    }

    // Stand-in used while the room feature module is not loaded
    override fun createService(): IRoomService {
        // Each member of this object returns a constant and touches no state, so repeated calls
        // give the same answer.
        return object : IRoomService {

            /**
             * Null here because this object answers every call itself and forwards to nothing.
             */
            override val service: IRoomService?
                get() = null

            /**
             * Fails for any uid set, including an empty one, and for either value of cache.
             */
            override suspend fun getRoomUserInfos(
                uids: Set<Long>,
                cache: Boolean
            ): Result2<Map<Long, WeddingPartyRoomInfo>> = Result2.Failure(AABModuleNotInitError())

            override fun addRoomListener(listener: MicSeatActions) {
            }

            override fun addMicListener(listener: MicSeatListener) {
            }

            /**
             * The inferred return type is Nothing?, which validly overrides String? and can only
             * ever yield null.
             */
            override fun getMicDisplayName(micIndex: Int) = null

            override fun getRoomMicViewModel(owner: ViewModelStoreOwner): RoomStateRepository? = null

            override fun removeMicListener(listener: MicSeatListener) {
            }

            override fun release() {
            }

            override fun removeRoomListener(listener: MicSeatActions) {
            }

            /**
             * isRoomJoined, isRoomOpen, isInChannel, isSelfOnMic, isRoomLocked and isRtcEnabled
             * all return false here, so a caller that branches on any of them takes the negative
             * path.
             */
            override fun isRoomJoined(): Boolean  = false

            override fun sendMessage(text: String) {
            }

            override fun <T : Payload> registerCallback(callback: ProtocolNotify<T>) {
            }

            /**
             * Any uid, for example 42 or 0, maps to MIC_OFF; getMicSeatInfo and
             * getMicSeatInfoByIndex likewise return null for every input.
             */
            override fun getMicIndexByUid(uid: Long): MicIndex = MicIndex.MIC_OFF

            override fun isRoomOpen(): Boolean = false

            override suspend fun getOwnerUid(): Result2<Long> = Result2.Failure(AABModuleNotInitError())

            override suspend fun operateMic(
                operate: MicOperate,
                index: MicIndex,
                uid: Long
            ): Result2<Response<Any>> = Result2.Failure(AABModuleNotInitError())

            override fun createFloatView(data: TypedItem): BaseFloatView? = null

            /**
             * Unlike joinChannel, which returns a Failure, leaving is a silent no-op, so a leave
             * request never reports an error from this object.
             */
            override suspend fun leaveChannel(reason: LeaveChannelReason) {
            }

            override fun isInChannel(): Boolean = false

            override fun getRoomGameViewModel(owner: ViewModelStoreOwner): RoomGameViewModel? = null

            override fun reset() {
            }

            override fun getRoomSeatViewModel(owner: ViewModelStoreOwner): RoomEventProvider? = null

            /**
             * Each call builds a fresh AABModuleNotInitError, so no Failure instance is shared
             * between calls.
             */
            override suspend fun refreshRoomInfo(): Result2<Any> = Result2.Failure(AABModuleNotInitError())

            override fun getCurrentRoomId(): Long? = null

            override fun setMicMuted(
                muted: Boolean,
                reason: MicMuteReason
            ): Result2<Any> = Result2.Failure(AABModuleNotInitError())

            override fun getCurrentUid(): Result2<Long> = Result2.Failure(AABModuleNotInitError())

            override fun getMicSeatInfo(uid: Long): MicSeatInfo? = null

            override fun getRoomOwnerUid(): Long? = null

            override suspend fun checkRoomPermission(): Result2<Boolean> = Result2.Failure(AABModuleNotInitError())
            // The room's minimized window is set up here as RoomServiceImpl.init does, which stays out of the build.
            override fun init() {
                getMinimizeRoomManager().init()
            }

            override fun isRoomLocked(): Boolean = false

            /**
             * An empty set: its size is 0, which matches containsUids answering false for any
             * input, even an empty set.
             */
            override fun getMicUidSet(): Set<Long> = emptySet()

            /**
             * getMediaConfig is not declared in IRoomService itself; it is inherited from a
             * supertype and also answers null here.
             */
            override fun getMediaConfig(): MediaConfig? = null

            override fun <T : Payload> unregisterCallback(callback: ProtocolNotify<T>) {
            }

            override fun getMicSeatInfoByIndex(index: MicIndex): MicSeatInfo? = null

            override fun getGaldeToViewModel(owner: ViewModelStoreOwner): RoomMemberProvider? = null

            override suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> = Result2.Failure(AABModuleNotInitError())

            override fun containsUids(uids: Set<Long>): Boolean = false

            override fun isSelfOnMic(): Boolean = false

            override fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>? = null

            override suspend fun getTop1HotRoomId(): Result2<Long> = Result2.Failure(AABModuleNotInitError())

            override suspend fun getRandomHotRoomId(): Result2<Long> = Result2.Failure(AABModuleNotInitError())

            override fun clearRoomState() {
            }

            override fun getRoomChatViewModel(owner: ViewModelStoreOwner): RoomStateProvider? = null

            override suspend fun getRtcToken(
                channel: String,
                type: RtcType
            ): Result2<String> = Result2.Failure(AABModuleNotInitError())

            override fun isRtcEnabled(): Boolean = false

            override fun getFloatView(data: TypedItem): BaseFloatView? = null
        }
    }

    /**
     * T is inferred from the callback's type and passed straight through, so the caller alone
     * fixes which Payload subtype is handled.
     */
    override fun <T : Payload> registerCallback(callback: ProtocolNotify<T>) {
        return service.registerCallback(callback)
    }

    override fun getMicIndexByUid(uid: Long): MicIndex {
        return service.getMicIndexByUid(uid)
    }

    override fun isRoomOpen(): Boolean {
        return service.isRoomOpen()
    }

    override suspend fun getOwnerUid(): Result2<Long> {
        return service.getOwnerUid()
    }

    override suspend fun operateMic(operate: MicOperate, index: MicIndex, uid: Long): Result2<Response<Any>> {
        return service.operateMic(operate, index, uid)
    }

    override fun createFloatView(data: TypedItem): BaseFloatView? {
        return service.createFloatView(data)
    }

    override suspend fun leaveChannel(reason: LeaveChannelReason) {
        return service.leaveChannel(reason)
    }

    override fun isInChannel(): Boolean {
        return service.isInChannel()
    }

    override fun getRoomGameViewModel(owner: ViewModelStoreOwner): RoomGameViewModel? {
        return service.getRoomGameViewModel(owner)
    }

    override fun reset() {
        return service.reset()
    }

    override fun getRoomSeatViewModel(owner: ViewModelStoreOwner): RoomEventProvider? {
        return service.getRoomSeatViewModel(owner)
    }

    override suspend fun refreshRoomInfo(): Result2<Any> {
        return service.refreshRoomInfo()
    }

    override fun getCurrentRoomId(): Long? {
        return service.getCurrentRoomId()
    }

    override fun setMicMuted(muted: Boolean, reason: MicMuteReason): Result2<Any> {
        return service.setMicMuted(muted, reason)
    }

    override fun getCurrentUid(): Result2<Long> {
        return service.getCurrentUid()
    }

    override fun getMicSeatInfo(uid: Long): MicSeatInfo? {
        return service.getMicSeatInfo(uid)
    }

    override fun getRoomOwnerUid(): Long? {
        return service.getRoomOwnerUid()
    }

    override suspend fun checkRoomPermission(): Result2<Boolean> {
        return service.checkRoomPermission()
    }

    /**
     * When service is the createService object, this forward is the only route by which calling
     * RoomModule.init causes any work to be done.
     */
    override fun init() {
        return service.init()
    }

    override fun isRoomLocked(): Boolean {
        return service.isRoomLocked()
    }

    override fun getMicUidSet(): Set<Long> {
        return service.getMicUidSet()
    }

    /**
     * Forwards the inherited getMediaConfig, so its result follows whichever IRoomService service
     * currently holds.
     */
    override fun getMediaConfig(): MediaConfig? {
        return service.getMediaConfig()
    }

    override fun <T : Payload> unregisterCallback(callback: ProtocolNotify<T>) {
        return service.unregisterCallback(callback)
    }

    override fun getMicSeatInfoByIndex(index: MicIndex): MicSeatInfo? {
        return service.getMicSeatInfoByIndex(index)
    }

    override fun getGaldeToViewModel(owner: ViewModelStoreOwner): RoomMemberProvider? {
        return service.getGaldeToViewModel(owner)
    }

    override suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> {
        return service.joinChannel(reason)
    }

    /**
     * The whole set goes to service in a single call; with the fallback, the answer is false
     * whatever the set contains.
     */
    override fun containsUids(uids: Set<Long>): Boolean {
        return service.containsUids(uids)
    }

    override fun isSelfOnMic(): Boolean {
        return service.isSelfOnMic()
    }

    override fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>? {
        return service.getMicModePair()
    }

    /**
     * Both hot room lookups forward unchanged, so the Failure described on the interface reaches
     * the caller as the same Result2 value.
     */
    override suspend fun getTop1HotRoomId(): Result2<Long> {
        return service.getTop1HotRoomId()
    }

    override suspend fun getRandomHotRoomId(): Result2<Long> {
        return service.getRandomHotRoomId()
    }

    override fun clearRoomState() {
        return service.clearRoomState()
    }

    override fun getRoomChatViewModel(owner: ViewModelStoreOwner): RoomStateProvider? {
        return service.getRoomChatViewModel(owner)
    }

    override suspend fun getRtcToken(channel: String, type: RtcType): Result2<String> {
        return service.getRtcToken(channel, type)
    }

    override fun isRtcEnabled(): Boolean {
        return service.isRtcEnabled()
    }

    /**
     * Both float view calls take a TypedItem and return null from the fallback, so callers have to
     * handle a missing view.
     */
    override fun getFloatView(data: TypedItem): BaseFloatView? {
        return service.getFloatView(data)
    }


}
