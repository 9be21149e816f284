/*
 * Drives the room's music bar, switching it between hidden, an "add music" prompt and a
 * title–artist line for the playing track. It observes three sources: the music view model's
 * Boolean state, the play-state feed, and seat updates from the seat view model. Admins can lose
 * the bar to a permission setting, and admins also stop music when seat info turns null. Tapping
 * the bar opens the room music dialog fetched through the router.
 */
package com.lanlatix.alrivio.room.music

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import databinding.RoomMusicBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import common.LazyFactory
import music.MusicItem
import musicprovider.MusicViewModelProvider
import viewutil.ViewVisibilityUtils

class RoomMusicComp(
    lifecycleOwner: LifecycleOwner,
    val binding: RoomMusicBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * Built on first use; activity!! throws if no activity is present at that moment, and the
     * nullable result is handled by safe calls everywhere it is used.
     */
    private val musicViewModel by LazyFactory.create {
        MusicViewModelProvider.instance.createMusicViewModel(activity!!)
    }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    private val seatViewModel by viewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModels()
        refreshMusicState()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshMusicState()
        // On a new intent, anyone other than the owner has playback stopped and the list cleared,
        // while the owner's music keeps going.
        if (!memberViewModel.isCurrentUserOwner()) {
            stopMusic()
        }
    }

    private fun initView() {
        binding.tvAddMusic.isSelected = true
        binding.root.setOnClickListener {
            openMusicDialog(it)
        }
    }

    private fun refreshMusicState() {
        musicViewModel?.getMyMusic()
    }

    private fun observeViewModels() {
        // The checks run in order: the bar is hidden when isRoomBusy is false, and hidden for an
        // admin without the playMusic setting. Otherwise true shows the add prompt, and false
        // shows the current item only if its file path is non-empty.
        musicViewModel?.let { vm ->
            vm.getAutoPlayEnabledLiveData().observe(lifecycleOwner) { isEmpty ->
                if (!vm.isRoomBusy()) {
                    ViewVisibilityUtils.hide(binding.root)
                    return@observe
                }
                if (RoomManager.isCurrentUserAdmin() && !RoomAdminPermissionSetting.playMusic) {
                    ViewVisibilityUtils.hide(binding.root)
                    return@observe
                }
                if (isEmpty) {
                    showAddState()
                } else {
                    val currentItem = vm.getCurrentMusic()
                    if (currentItem != null && currentItem.filePath.isNotEmpty()) {
                        showPlayingState(currentItem)
                    } else {
                        ViewVisibilityUtils.hide(binding.root)
                    }
                }
            }

            // STOP hides the bar whatever the item is; any other state shows the item's title and
            // artist.
            vm.getPlayStateLiveData().observe(lifecycleOwner) { (musicItem, playState, _) ->
                if (playState == MediaMusicPlayState.STOP) {
                    ViewVisibilityUtils.hide(binding.root)
                } else {
                    showPlayingState(musicItem)
                }
            }
        }

        // A null seat update while the current user is an admin stops playback and clears the
        // list.
        seatViewModel.seatInfoUpdate.observe(lifecycleOwner) { seatInfo ->
            if (seatInfo == null && memberViewModel.isCurrentUserAdmin()) {
                stopMusic()
            }
        }
    }

    private fun showAddState() {
        ViewVisibilityUtils.show(binding.root)
        binding.tvAddMusic.text = com.lanlatix.frame.aab.util.ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_music_add)
        ViewVisibilityUtils.show(binding.addIcon)
    }

    private fun showPlayingState(item: MusicItem) {
        ViewVisibilityUtils.show(binding.root)
        // The common_mid_line format string joins the title and artist into one label.
        binding.tvAddMusic.text = com.lanlatix.frame.aab.util.ResourceUtils.getString(
            com.lanlatix.alrivio.R.string.common_mid_line,
            item.title,
            item.artist
        )
        ViewVisibilityUtils.hide(binding.addIcon)
    }

    /**
     * Stops playback first and then empties the list; it is public, so other components can end
     * room music too.
     */
    fun stopMusic() {
        musicViewModel?.stop()
        musicViewModel?.clearMusicList()
    }

    private fun openMusicDialog(view: View) {
        // If the router returns no fragment for this path, the tap does nothing; otherwise the
        // dialog gets extra_source set to 1 and is shown.
        val fragment = Router.injector.getFragment("/music/room") as BaseDialogFragment?
        if (fragment != null) {
            val arg = Bundle().also {
                it.putInt("extra_source", 1)
            }
            fragment.arguments = arg
            fragment.show(fragmentManager)
        }
    }
}
