/*
 * Moves the room's top widgets (rank entrance, music, charm PK, family logo) and the mic seat
 * container between two layouts, chosen by the active mic seat template. On create and on each new
 * intent it asks the activity-scoped RoomSeatViewModel for the current room's template. The
 * micSeatsTemplate LiveData and the PK start and end notifications all feed changeTemplate. Only
 * VideoRoom gets the video layout; every other template gets the default one. Each layout edits
 * the views' ConstraintLayout params in place and assigns them back so the views lay out again.
 */
package com.lanlatix.alrivio.room.micseat

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.family.view.FamilyLogoView
import com.lanlatix.alrivio.pk.viewmodel.PkViewModel
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import databinding.RoomMicCharmPkBinding
import databinding.RoomMusicBinding
import databinding.RoomRankEntranceBinding
import common.fastLazy as lazyFast
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager

/**
 * All five views must have ConstraintLayout.LayoutParams; each layout method casts to that type
 * and throws ClassCastException otherwise.
 */
class MicSeatTemplateComp(
    lifecycleOwner: LifecycleOwner,
    private val roomRankEntranceBinding: RoomRankEntranceBinding,
    private val roomMusicBinding: RoomMusicBinding,
    private val roomMicCharmPkBinding: RoomMicCharmPkBinding,
    private val familyLogoView: FamilyLogoView,
    private val micSeatFragment: FragmentContainerView,
) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the host activity through activityViewModels, so the template state is shared with
     * whatever else requests it from that activity.
     */
    private val roomSeatViewModel: RoomSeatViewModel by activityViewModels { RoomViewModelFactory() }

    /**
     * Nullable: when the PK module returns no view model, both PK observers are skipped.
     */
    private val pkViewModel: PkViewModel? by lazyFast {
        PKServiceManager.getPkViewModel(getHostViewModelOwner())
    }

    override fun onCreate() {
        super.onCreate()
        // Starts the template request; observeViewModel then registers the observers that apply
        // the result.
        getRoomId()
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the template request is repeated here, because the observers were already
        // registered once in onCreate.
        getRoomId()
    }

    private fun getRoomId() {
        // 获取roomId
        RoomManager.getRoomId()?.let {
            roomSeatViewModel.getMicTemplate(it)
        }
    }

    private fun observeViewModel() {
        // A PK start forces TeamPK, which changeTemplate treats like any non-video template, so
        // the default layout is applied.
        pkViewModel?.getPkStartNotify()?.observe(lifecycleOwner) {
            changeTemplate(MicSeatsTemplate.TeamPK)
        }

        // Whichever of the three sources fires last decides the layout. For example, a PK start in
        // a video room switches to the default layout until micSeatsTemplate emits again.
        pkViewModel?.getPkEndNotify()?.observe(lifecycleOwner) {
            changeTemplate(MicSeatsTemplate.Default)
        }

        roomSeatViewModel.micSeatsTemplate.observe(lifecycleOwner) {
            changeTemplate(it)
        }
    }

    private fun changeTemplate(template: MicSeatsTemplate) {
        // Only VideoRoom is singled out; Default, TeamPK and any other value fall through to the
        // default layout.
        when (template) {
            MicSeatsTemplate.VideoRoom -> {
                setVideoRoomTemplate()
            }
            else -> {
                setDefaultTemplate()
            }
        }
    }

    private fun setDefaultTemplate() {
        // Default layout is a vertical stack: music below the top bar, rank entrance below music,
        // and charm PK below rank entrance, each pinned to the parent start with a 12dp margin.
        val rankEntranceLayoutParams = roomRankEntranceBinding.root.layoutParams as ConstraintLayout.LayoutParams
        rankEntranceLayoutParams.topMargin = ScreenUtil.dp2px(8f)
        rankEntranceLayoutParams.marginStart = ScreenUtil.dp2px(12f)
        rankEntranceLayoutParams.startToStart = ConstraintSet.PARENT_ID
        rankEntranceLayoutParams.topToBottom = R.id.room_music
        roomRankEntranceBinding.root.layoutParams = rankEntranceLayoutParams

        val musicLayoutParams = roomMusicBinding.root.layoutParams as ConstraintLayout.LayoutParams
        musicLayoutParams.topMargin = ScreenUtil.dp2px(28f)
        musicLayoutParams.marginStart = ScreenUtil.dp2px(12f)
        musicLayoutParams.startToStart = ConstraintSet.PARENT_ID
        musicLayoutParams.topToBottom = R.id.top_bar_layout
        // Clears the after-rank-entrance anchor set by the video layout; without this, switching
        // back would keep music in the horizontal row.
        musicLayoutParams.startToEnd = ConstraintSet.UNSET
        roomMusicBinding.root.layoutParams = musicLayoutParams

        val micCharmPkLayoutParams = roomMicCharmPkBinding.root.layoutParams as ConstraintLayout.LayoutParams
        micCharmPkLayoutParams.topMargin = ScreenUtil.dp2px(8f)
        micCharmPkLayoutParams.marginStart = ScreenUtil.dp2px(12f)
        micCharmPkLayoutParams.startToEnd = ConstraintSet.UNSET
        micCharmPkLayoutParams.topToBottom = R.id.room_rank_entrance
        micCharmPkLayoutParams.startToStart = ConstraintSet.PARENT_ID
        roomMicCharmPkBinding.root.layoutParams = micCharmPkLayoutParams

        // The family logo only drops its after-charm-PK anchor from the video layout; its other
        // constraints are left as they are.
        val familyLayoutParams = familyLogoView.layoutParams as ConstraintLayout.LayoutParams
        familyLayoutParams.topMargin = ScreenUtil.dp2px(28f)
        familyLayoutParams.marginEnd = ScreenUtil.dp2px(6f)
        familyLayoutParams.startToEnd = ConstraintSet.UNSET
        familyLogoView.layoutParams = familyLayoutParams

        val micSeatLayoutParams = micSeatFragment.layoutParams as ConstraintLayout.LayoutParams
        // Mic seats get no extra top gap here, while the video layout pushes them down 40dp.
        micSeatLayoutParams.topMargin = 0
        micSeatFragment.layoutParams = micSeatLayoutParams
    }

    private fun setVideoRoomTemplate() {
        // Video layout is one horizontal row under the top bar: rank entrance, then music, then
        // charm PK, then the family logo, each starting after the previous view.
        val rankEntranceLayoutParams = roomRankEntranceBinding.root.layoutParams as ConstraintLayout.LayoutParams
        rankEntranceLayoutParams.topMargin = ScreenUtil.dp2px(8f)
        rankEntranceLayoutParams.marginStart = ScreenUtil.dp2px(6f)
        rankEntranceLayoutParams.startToStart = ConstraintSet.PARENT_ID
        rankEntranceLayoutParams.topToBottom = R.id.top_bar_layout
        roomRankEntranceBinding.root.layoutParams = rankEntranceLayoutParams

        val musicLayoutParams = roomMusicBinding.root.layoutParams as ConstraintLayout.LayoutParams
        musicLayoutParams.topMargin = ScreenUtil.dp2px(8f)
        musicLayoutParams.marginStart = ScreenUtil.dp2px(7.5f)
        // goneStartMargin is used when the rank entrance is GONE, so music then keeps a 6dp start
        // margin instead of 7.5dp.
        musicLayoutParams.goneStartMargin = ScreenUtil.dp2px(6f)
        // The parent-start constraint left by the default layout must be cleared so that only
        // startToEnd positions music horizontally.
        musicLayoutParams.startToStart = ConstraintSet.UNSET
        musicLayoutParams.topToBottom = R.id.top_bar_layout
        musicLayoutParams.startToEnd = R.id.room_rank_entrance
        roomMusicBinding.root.layoutParams = musicLayoutParams

        val micCharmPkLayoutParams = roomMicCharmPkBinding.root.layoutParams as ConstraintLayout.LayoutParams
        micCharmPkLayoutParams.topMargin = ScreenUtil.dp2px(8f)
        micCharmPkLayoutParams.marginStart = ScreenUtil.dp2px(7.5f)
        micCharmPkLayoutParams.goneStartMargin = ScreenUtil.dp2px(6f)
        micCharmPkLayoutParams.startToEnd = R.id.room_music
        micCharmPkLayoutParams.topToBottom = R.id.top_bar_layout
        // As with music, the default layout's parent-start anchor is removed so that charm PK
        // follows room_music.
        micCharmPkLayoutParams.startToStart = ConstraintSet.UNSET
        roomMicCharmPkBinding.root.layoutParams = micCharmPkLayoutParams

        val familyLayoutParams = familyLogoView.layoutParams as ConstraintLayout.LayoutParams
        familyLayoutParams.topMargin = ScreenUtil.dp2px(8f)
        familyLayoutParams.marginEnd = ScreenUtil.dp2px(6f)
        familyLayoutParams.startToEnd = R.id.room_mic_charm_pk
        familyLogoView.layoutParams = familyLayoutParams

        val micSeatLayoutParams = micSeatFragment.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the mic seats 40dp below their top anchor, compared with 0 in the default layout.
        micSeatLayoutParams.topMargin = ScreenUtil.dp2px(40f)
        micSeatFragment.layoutParams = micSeatLayoutParams
    }
}
