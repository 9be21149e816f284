/*
 * Plays a national day flag-raising effect in the room's gift effect view when a flag-raising
 * notice arrives. Playback requires both the user's own gift effect decoration to be enabled and
 * the room's global gift effect config. The decoration flag is set by refreshGiftEffectEnabled at
 * the end of onCreate and then overwritten by later decor map updates. Each notice's resource is
 * downloaded into the activity path before it is played.
 */
package com.lanlatix.alrivio.room.nationalday

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.operation.nationalday.effect.NationalDayEffect
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.GiftEffectDecor
import com.lanlatix.alrivio.profile.viewmodel.UserDecorViewModel2
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import tg.FlagRaisingNotice
import zd.NationalDayViewModel

class NationalDayComp(lifecycleOwner: LifecycleOwner, private val giftEffectView: EffectView) : ViewComponent(lifecycleOwner) {
    private var giftEffectEnabled = true

    private val downloadViewModel: DownloadViewModel by viewModels()

    private val deviceViewModel: RoomDeviceViewModel by viewModels(
        factoryProducer = { RoomViewModelFactory() }
    )

    private val nationalDayViewModel: NationalDayViewModel? by lazy { OperationModule.nationalDayViewModelOf(getViewModelOwner()) }

    private val attrViewModel: RoomAttrViewModel by viewModels(factoryProducer = { RoomViewModelFactory() })

    /**
     * When this is null, refreshGiftEffectEnabled sets giftEffectEnabled to false, so no notice is
     * played.
     */
    private val userDecorViewModel: UserDecorViewModel2? by lazy { ProfileManager.userDecorViewModelOf(getViewModelOwner()) }

    override fun onCreate() {
        super.onCreate()
        nationalDayViewModel?.flagRaisingNotice()?.observe(getLifecycleOwner()) { handleFlagRaising(it) }
        userDecorViewModel?.userDecorMap()?.observe(getLifecycleOwner()) { map ->
            val selfId = ProfileManager.getMyUid()
            // Updates whose map lacks the current user's id leave the flag unchanged.
            if (map.containsKey(selfId)) {
                val decors = map[selfId]
                // Only a present gift effect entry (or a missing decor map) updates the flag
                if (decors == null || decors.containsKey(DecorType.GIFT_EFFECT)) {
                    val decor = decors?.get(DecorType.GIFT_EFFECT)
                    // A null decor map gives false, as does an entry of another type or a disabled
                    // decor.
                    giftEffectEnabled = decor is GiftEffectDecor && decor.isEnabled()
                }
            }
        }
        refreshGiftEffectEnabled()
    }

    private fun handleFlagRaising(notice: FlagRaisingNotice) {
        if (!giftEffectEnabled) {
            return
        }
        if (!attrViewModel.isConfigEnabled(GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT)) {
            return
        }
        val filePath = FilePath.instance.activityPath
        if (filePath.isNullOrEmpty()) {
            return
        }
        // The result is observed as it arrives; a null or empty value is skipped, so nothing plays
        // until a non-empty value is delivered.
        downloadViewModel.downloadFile(filePath, notice.url())
            .observe(getLifecycleOwner()) {
                if (!it.isNullOrEmpty()) {
                    // The mic-muted state is read when the download result arrives, not when the
                    // notice was received.
                    giftEffectView.play(NationalDayEffect(it, deviceViewModel.isMicMuted(), notice))
                }
            }
    }

    private fun refreshGiftEffectEnabled() {
        val decor = userDecorViewModel?.findDecor(
            ProfileManager.getMyUid(),
            DecorType.GIFT_EFFECT,
            GiftEffectDecor::class.java,
        )
        // A missing view model or a missing matching decor both count as disabled.
        giftEffectEnabled = decor != null && decor.isEnabled()
    }
}
