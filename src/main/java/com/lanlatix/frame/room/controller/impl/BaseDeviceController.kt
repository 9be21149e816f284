/*
 * Tracks a room's audio device state (local mic mute, speaker mute, per-user remote mutes) and
 * holds wake and Wi-Fi locks while the user is in the room. Mute requests arrive through
 * requestMicMute, muteUser and the property setters; each checks its preconditions, updates the
 * stored state, pushes the change to the media session and notifies listeners. Room callbacks
 * drive the locks and state: entering acquires locks and starts foreground/background tracking,
 * joining the channel re-applies the stored mute state, and exiting resets that state and releases
 * the locks.
 */
package com.lanlatix.frame.room.controller.impl

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.PowerManager
import androidx.annotation.CallSuper
import app.log2.Logger2
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.room.data.RoomMicSeatMuteError
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread
import kotlinx.coroutines.withContext
import app.settings.Result2
import room.callback.BaseRoomPresenter
import room.callback.MicControl
import room.model.FlowStateInfo
import app.roomcontext.RoomContext
import roomstate.VoiceStateListener

abstract class BaseDeviceController<L : VoiceStateListener>(
    ctx: RoomContext,
    serialHandler: Handler = ctx.getSerialHandler()
) : BaseRoomPresenter<L>(ctx, serialHandler), MicControl<L> {
    protected var wakeLock: PowerManager.WakeLock? = null
    /**
     * Stays -1 until a wake lock is created, then records the level it was created with.
     */
    protected var wakeLockLevel = -1
    protected var wifiLock: WifiManager.WifiLock? = null
    private var localAudioMuted = false
    /**
     * Set by requestMicMute; while true, setting isLocalAudioMuted to false does nothing.
     */
    protected var ownerMicLocked = false
    protected var speakerMuted = false
    /**
     * Last requested mute per uid, where a missing entry reads as unmuted; kept while the speaker
     * is muted so the entries can be re-applied on unmute.
     */
    private val userMuteStates: HashMap<Long, Boolean> = hashMapOf()
    override fun isUserMute(uid: Long): Boolean {
        return userMuteStates[uid] ?: false
    }
    override suspend fun muteUser(uid: Long, mute: Boolean): Result2<Any> {
        return withContext(coroutineContext) {
            // A repeated request fails without side effects, but an unknown uid with mute=false
            // proceeds, because null is not equal to false.
            if (userMuteStates[uid] == mute) {
                return@withContext Result2.Failure(CommonSwitchStateSameError())
            } else {
                userMuteStates[uid] = mute
            }
            Logger2.log(TAG, "muteUser, uid: $uid, mute:$mute")
            // The caller's own uid goes through muteLocalAudio, whose same-state failure is
            // ignored here.
            if (uid == roomContext().getAppSupplier().currentUid) {
                muteLocalAudio(mute, MicMuteReason.USER_INITIATIVE)
            } else {
                roomContext().getMediaSession().muteRemoteAudio(uid, mute)
            }
            notifyUserMuteChanged(uid, mute)
            return@withContext Result2.Success(Any())
        }
    }
    open fun acquireLocks(isBackground: Boolean) {
        acquireWifiLock()
        // The background state picks a partial wake lock, and the foreground state a screen-bright
        // one.
        acquireWakeLock(if (isBackground) PowerManager.PARTIAL_WAKE_LOCK else PowerManager.SCREEN_BRIGHT_WAKE_LOCK)
    }
    private fun acquireWakeLock(level: Int) {
        // The level is fixed when the lock is created, so later calls with another level only
        // re-acquire the existing lock.
        if (wakeLock == null) {
            val powerMgr = roomContext().getAppSupplier().context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = powerMgr
                .newWakeLock(level or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE, "room-sdk:WAKE_LOCK")
                .apply {
                    // Not reference-counted, so repeated acquires are undone by a single release.
                    setReferenceCounted(false)
                }
            wakeLockLevel = level
        }
        if (wakeLock?.isHeld != true) {
            // The hold lapses after the timeout until acquireLocks runs again.
            wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
        }
    }

    @SuppressLint("WifiManagerPotentialLeak")
    private fun acquireWifiLock() {
        if (wifiLock == null) {
            val wifiMgr = roomContext().getAppSupplier().context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiLock = wifiMgr.createWifiLock("room-sdk:WIFI_LOCK").apply {
                setReferenceCounted(false)
            }
        }
        if (wifiLock?.isHeld != true) {
            wifiLock?.acquire()
        }
    }
    open fun releaseLocks() {
        releaseWakeLock()
        releaseWifiLock()
    }
    private fun releaseWakeLock() {
        // Only a held lock is released and dropped; resetting the level lets the next acquire
        // create a lock at a new level.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
            wakeLock = null
            wakeLockLevel = -1
        }
    }
    private fun releaseWifiLock() {
        // The Wi-Fi lock object is kept after release and reused by acquireWifiLock.
        if (wifiLock != null && wifiLock!!.isHeld) {
            wifiLock!!.release()
        }
    }
    @CallSuper
    override fun onChannelJoin(flowStateInfo: FlowStateInfo) {
        super.onChannelJoin(flowStateInfo)
        // Enables capture first, then re-applies a mute that was requested before the join.
        roomContext().getMediaSession().setLocalAudioEnabled(true)
        if (localAudioMuted) {
            roomContext().getMediaSession().muteLocalAudio(true)
        }
        if (speakerMuted) {
            // Only runs when muted, so joining with the speaker on leaves auto-subscribe
            // untouched.
            roomContext().getMediaSession().setAutoSubscribe(!speakerMuted)
        }
    }
    @CallSuper
    override fun onRoomEnter(flowStateInfo: FlowStateInfo) {
        runOnUiThread {
            // Chooses the lock level from whether the app is currently in the background.
            acquireLocks(AppUtil.isAppInBackground())
        }
        AppUtil.registerActivityLifecycleListener(activityLifecycleCallback)
    }
    @CallSuper
    override fun onRoomExit(flowStateInfo: FlowStateInfo) {
        // Marks the mic as muted after exit, so the next channel join applies a local mute.
        localAudioMuted = true
        ownerMicLocked = false
        speakerMuted = false
        userMuteStates.clear()
        runOnUiThread {
            releaseLocks()
        }
        AppUtil.unregisterActivityLifecycleListener(activityLifecycleCallback)
    }
    val activityLifecycleCallback by lazy { AppLifecycleCallback() }

    override var isLocalAudioMuted: Boolean
        get() = localAudioMuted
        set(value) {
            // Muting is always passed through with reason OWNER_SETTING, but the owner lock blocks
            // unmuting.
            if (!value && ownerMicLocked) return
            muteLocalAudio(value, MicMuteReason.OWNER_SETTING)
        }

    override var isAudioPlayerMuted: Boolean
        get() = speakerMuted
        set(value) {
            if (speakerMuted == value) return
            Logger2.log(TAG, "muteAudioPlayer, mute:$value")
            speakerMuted = value
            notifyAudioPlayerMuteChanged(value)
            roomContext().getMediaSession().setAutoSubscribe(!value)
            if (!value) {
                // Re-apply the per-user mutes after all remote audio was unmuted
                val allMutes = hashMapOf<Long, Boolean>()
                allMutes.putAll(userMuteStates)
                // Only true entries are sent; false entries need nothing, because auto-subscribe
                // already restored every stream.
                allMutes.forEach { (key, value) ->
                    if (value) {
                        Logger2.log(TAG, "muteRemoteAudioStreams, key:$key")
                        roomContext().getMediaSession().muteRemoteAudio(key, true)
                    }
                }
            }
        }

    inner class AppLifecycleCallback : ActivityLifecycleListener {
        override fun onAppEnterForeground() {
            super.onAppEnterForeground()
            // Re-acquires the locks when the app changes state; the existing wake lock keeps its
            // original level.
            acquireLocks(false)
        }

        override fun onAppEnterBackground() {
            super.onAppEnterBackground()
            acquireLocks(true)
        }

    }


    override fun requestMicMute(mute: Boolean, reason: MicMuteReason): Result2<Any> {
        // For example, with the seat muted, mute=false and reason OWNER_SETTING, the request fails
        // and ownerMicLocked stays unchanged; reason USER_MIC_OFF skips this check.
        if (reason != MicMuteReason.USER_MIC_OFF && !mute && isMicSeatMuted()) {
            return Result2.Failure(RoomMicSeatMuteError())
        }
        // The lock flag is updated even when muteLocalAudio then fails because the state is
        // unchanged.
        ownerMicLocked = mute
        return muteLocalAudio(mute, reason)
    }

    protected fun isMicSeatMuted(): Boolean {
        return roomContext().getSelf().getSeatController().isMicMute(roomContext().getAppSupplier().currentUid)
    }

    protected open fun muteLocalAudio(mute: Boolean, reason: MicMuteReason): Result2<Any> {
        // A no-op change returns a failure and does not notify listeners.
        if (localAudioMuted == mute) return Result2.Failure(CommonSwitchStateSameError())
        Logger2.log(TAG, "muteLocalAudio, mute:$mute, reason:$reason")
        localAudioMuted = mute
        roomContext().getMediaSession().muteLocalAudio(mute)
        notifyMicMuteChanged()
        return Result2.Success(Any())
    }

    private fun notifyMicMuteChanged() {
        // Sends the stored state, which muteLocalAudio has already updated.
        listeners.forEachItem { it.setMicMuted(localAudioMuted) }
    }

    private fun notifyAudioPlayerMuteChanged(mute: Boolean) {
        listeners.forEachItem { it.setSpeakerMuted(mute) }
    }

    override fun enableLocalAudio(enabled: Boolean) {
        Logger2.log(TAG, "enableLocalAudio, enabled:$enabled")
        roomContext().getMediaSession().setLocalAudioEnabled(enabled)
    }

    companion object {
        private const val TAG = "tag_room_device"
    }

    private fun notifyUserMuteChanged(uid: Long, mute: Boolean) {
        listeners.forEachItem { it.setUserMicMuted(uid, mute) }
    }

    /**
     * Supplies the context for all media-session, seat and app lookups in this class.
     */
    abstract fun roomContext(): RoomContext

}
