/*
 * Plays a room entry curtain video when the current user enters. On create it checks the enter
 * effect messages already held and those that arrive later, and calls playAnimation for each one
 * whose uid matches the user's. playAnimation does nothing unless the room decoration config is
 * enabled. The started flag lets only the first call download the video from the fixed OSS path
 * and play it in the given AnimView. Playback stops when the component stops.
 */
package com.lanlatix.alrivio.room.curtain

import androidx.lifecycle.LifecycleOwner
import common.LazyFactory
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.oss.getIOssService as ossService
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.module.entereffect.entereffect.EnterEffectModule
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.tencent.qgame.animplayer.AnimView
import java.io.File

class EnterCurtainComp(lifecycleOwner: LifecycleOwner, private val curtainEffectView: AnimView) : ViewComponent(lifecycleOwner) {

    private val effectViewModel by activityViewModels<EffectViewModel>()
    private val attrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    /**
     * Resolved once at construction from the fixed path in the companion object.
     */
    private val effectPath = ossService().getObjectUrl(OSS_DOWNLOAD_PATH)
    /**
     * Set before the download begins and never reset, so later entries during this component's
     * life do not play again.
     */
    private var started = false
    /**
     * May be null, so every use below goes through safe calls and is skipped when no module is
     * available.
     */
    private val enterEffectViewModel by LazyFactory.create { EnterEffectModule.getEffect(viewModelStoreOwner) }
    fun playAnimation() {
        //房间开关
        if (!attrViewModel.isConfigEnabled(GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG)) return
        if (!started) {
            started = true
            effectViewModel.downloadResource(effectPath, TaskPriority.HIGH, DownloadResType()).observe(lifecycleOwner) {
                // The download answers once: a null result means it failed, and the curtain does
                // not play while started stays set.
                curtainEffectView.startPlay(File(it?:return@observe))
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Play for enter messages of the current user that are already present
        enterEffectViewModel?.getItems()?.filter { it.uid == ProfileManager.getMyUid() }?.forEach{
            playAnimation()
        }

        // A new enter event triggers playAnimation only when it is the current user's own entry.
        enterEffectViewModel?.observeTasks()?.observe(viewLifecycleOwner) {
            if (it.uid == ProfileManager.getMyUid()) {
                playAnimation()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops playback whenever the component stops; started stays set, so it does not restart
        // by itself.
        curtainEffectView.stopPlay()
    }

    companion object {
        private const val OSS_DOWNLOAD_PATH = "/activity/user_level/room_enter_curtain.mp4"
    }
}
