/*
 * Drives the room's bottom-bar microphone from the game status. The LiveData observer and the
 * initial read in loadData both send the status to updateMicSwitchWhenStatusChanged, which decides
 * between mute and unmute. It passes that choice to handleMicMuteChanged, which stores it in
 * micMute, redraws the icon and asks the device controller to mute with reason MIC_GRAB. The
 * overridden showMicIcon keeps the requested visibility in showMic so the icon can be redrawn
 * later, and shows it only while the mic is unmuted.
 */
package com.lanlatix.alrivio.room.migrab

import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.alrivio.module.eldevia.EldeViaModule as EldeViaManager
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.operate.RoomBottomOperateFragment
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import common.createLazy

class EldeViaBottomOperateFragment : RoomBottomOperateFragment() {

    companion object {
        private const val TAG = "EldeViaBottomOperateFragment"
    }

    /**
     * Uses the host activity as owner when the fragment is attached, so the view model is shared
     * across the activity; otherwise the fragment itself is the owner.
     */
    private val eldeViaViewModel by createLazy {
        val owner = activity
        EldeViaManager.getViewModel(owner ?: this)
    }
    private val deviceController by lazy {
        getRoomService().getDeviceController()
    }

    private var showMic = false
    /**
     * Starts as true, so the icon stays hidden until a status unmutes the mic.
     */
    private var micMute = true

    override fun observeViewModel() {
        super.observeViewModel()
        eldeViaViewModel?.observeGameStatus()?.observe(viewLifecycleOwner) {
            updateMicSwitchWhenStatusChanged(it)
        }
    }

    override fun loadData() {
        super.loadData()
        // Applies the status the view model already holds when data loads.
        eldeViaViewModel?.gameStatus?.let {
            updateMicSwitchWhenStatusChanged(it)
        }
    }

    private fun updateMicSwitchWhenStatusChanged(status: EldeViaGameStatus) {
        when (status) {
            EldeViaGameStatus.NONE,
            EldeViaGameStatus.PREPARE,
            EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                handleMicMuteChanged(false)
            }
            EldeViaGameStatus.START_GAME,
            EldeViaGameStatus.LEADER_SING,
            EldeViaGameStatus.GRAB_MIC_COUNT_DOWN,
            EldeViaGameStatus.GRAB_MIC,
            EldeViaGameStatus.EVALUATE,
            EldeViaGameStatus.EVALUATE_RESULT -> {
                handleMicMuteChanged(true)
            }
            EldeViaGameStatus.GRAB_MIC_RESULT,
            EldeViaGameStatus.SINGER_SING -> {
                // Only the current singer keeps the mic open.
                if (eldeViaViewModel?.gameConfig?.currentSingerId == ProfileManager.getMyUid()) {
                    handleMicMuteChanged(false)
                } else {
                    handleMicMuteChanged(true)
                }
            }
            else -> {}
        }
    }

    fun handleMicMuteChanged(micMute: Boolean) {
        // Returns early only when both the device state and the cached flag already match. For
        // example, if the device is muted but micMute is false, a mute request still goes through.
        if (deviceController.isLocalAudioMuted == micMute && this.micMute == micMute) return
        this.micMute = micMute
        // Redraws with the stored visibility so the icon follows the new mute state.
        showMicIcon(showMic)
        deviceController.requestMicMute(micMute, MicMuteReason.MIC_GRAB)
    }

    override fun showMicIcon(showMic: Boolean) {
        this.showMic = showMic
        // For example, if showMic is true and micMute is true, the icon is hidden.
        super.showMicIcon(showMic && !micMute)
    }
}
