/*
 * A bottom dialog where the user picks the room's mic mode: normal, video room or Ludo. The seat
 * view model is scoped to the activity and the member view model to this fragment, and
 * RoomViewModelFactory builds both. The video room and Ludo view models come from their own
 * modules and may be null. loadData runs the owner check, and so does every emission of the video
 * room's enabled or state LiveData. The check then shows, hides or locks the video room option.
 * Each click changes the mode through the seat view model, or refreshes the Ludo game state, and
 * then dismisses the dialog.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import com.lanlatix.alrivio.module.youtube.YoutubeModule
import common.LazyFactory
import app.settings.Result2 as Resource
import databinding.FragmentRoomMicModeSwitchBinding
import density.DensityUtils
import viewutil.ViewVisibilityUtils

class RoomMicModeSwitchFragment : BottomDialogFragment(R.layout.fragment_room_mic_mode_switch) {
    private val binding: FragmentRoomMicModeSwitchBinding by ViewBindingDelegates.viewBinding(this) { FragmentRoomMicModeSwitchBinding.bind(it) }
    /**
     * The activity is the owner, so this dialog and other screens of the same activity share one
     * RoomSeatViewModel instance.
     */
    private val roomSeatOwner = lazy(LazyThreadSafetyMode.NONE) {
        requireActivity()
    }
    private val roomSeatViewModelDelegate = createViewModelLazy(
        RoomSeatViewModel::class,
        { roomSeatOwner.value.viewModelStore },
        {
            // If the owner does not supply default creation extras, CreationExtras.Empty is used
            // instead.
            val owner = roomSeatOwner.value
            val hasDefaultViewModelProviderFactory =
                owner as? HasDefaultViewModelProviderFactory
            (hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)
        },
        {
            RoomViewModelFactory()
        }
    )
    /**
     * The member view model belongs to this fragment's own store, so it lasts only as long as this
     * dialog instance.
     */
    private val memberOwner = lazy(LazyThreadSafetyMode.NONE) {
        this@RoomMicModeSwitchFragment
    }
    private val memberViewModelDelegate = createViewModelLazy(
        RoomMemberViewModel::class,
        { memberOwner.value.viewModelStore },
        {
            val owner = memberOwner.value
            val hasDefaultViewModelProviderFactory =
                owner as? HasDefaultViewModelProviderFactory
            (hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty)
        },
        {
            RoomViewModelFactory()
        }
    )
    private val memberViewModel get() = memberViewModelDelegate.value
    private val roomSeatViewModel get() = roomSeatViewModelDelegate.value
    /**
     * The block calls requireActivity, so the first read must happen while the fragment is
     * attached.
     */
    private val videoRoomViewModelDelegate = LazyFactory.create {
        YoutubeModule.getViewModel(requireActivity())
    }
    private val videoRoomViewModel get() = videoRoomViewModelDelegate.value
    private val ludoViewModelDelegate = LazyFactory.create {
        LudoManager.getLudoViewModel(requireActivity())
    }
    private val ludoViewModel get() = ludoViewModelDelegate.value

    /**
     * 检查云游房间是否允许选择
     */
    private fun checkVideoRoomEnable() {
        memberViewModel.getRoomOwnerInfo().observe(this) {
            // Only a Success result changes the option. Any other result leaves the video room
            // option as it was.
            if (it is Resource.Success) {
                val roomOwner = it.data
                // If the current user is not the room owner, the option is hidden.
                if (roomOwner.uid != ProfileManager.getMyUid()) {
                    //非房主不可选择
                    updateVideoRoom(false, false)
                } else {
                    // The level state maps to the option as follows: 1 hides it, 2 shows it
                    // locked, and any other value shows it enabled. For example, state 2 gives
                    // updateVideoRoom(true, false): the card is visible with the locked icon and
                    // 66FFFFFF text.
                    val state = YoutubeModule.getVideoRoomLevelState(roomOwner.level)
                    when (state) {
                        1 -> updateVideoRoom(false, false)
                        2 -> updateVideoRoom(true, false)
                        else -> updateVideoRoom(true, true)
                    }
                }
            }
        }
    }

    private fun updateVideoRoom(isVisible: Boolean, isEnable: Boolean) {
        // While the video card is gone, the Ludo card's start margin grows to 44dp. Otherwise it
        // is 13dp, beside the video card.
        if (!isVisible) {
            ViewVisibilityUtils.gone(binding.videoRoomCl)
            binding.ludoRoomCl.run {
                val layoutParams = getLayoutParams()
                // This cast requires the Ludo card's parent to be a ConstraintLayout. Any other
                // parent throws here.
                val originLayoutParam = layoutParams as ConstraintLayout.LayoutParams
                originLayoutParam.marginStart = DensityUtils.dp2px(44)
                setLayoutParams(originLayoutParam)
            }
        } else {
            ViewVisibilityUtils.visible(binding.videoRoomCl)
            binding.ludoRoomCl.run {
                val layoutParams = getLayoutParams()
                val originLayoutParam = layoutParams as ConstraintLayout.LayoutParams
                originLayoutParam.marginStart = DensityUtils.dp2px(13)
                setLayoutParams(originLayoutParam)
            }

            // isEnable changes only the icon and text colour. The click listener set in initViews
            // stays active either way.
            if (isEnable) {
                binding.videoRoomIv.setImageResource(R.drawable.room_type_video_btn)
                binding.videoRoomTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
            } else {
                binding.videoRoomIv.setImageResource(R.drawable.room_type_video_btn_locked)
                binding.videoRoomTv.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_66FFFFFF))
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // 普通玩法
        binding.normalRoomCl.setOnClickListener {
            roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_NORMAL)
            dismiss()
        }

        // Each emission replaces the video card's click listener. A Success result passes the
        // owner's level along with the mode. Any other result sends the mode without a level.
        memberViewModel.getRoomOwnerInfo().observe(this) { result ->
            if (result is Resource.Success) {
                binding.videoRoomCl.setOnClickListener {
                    roomSeatViewModel.changeRoomMicMode(
                        RoomMicMode.ROOM_MIC_VIDEO_ROOM,
                        result.data.level
                    )
                    dismiss()
                }
            } else {
                // 云游房
                binding.videoRoomCl.setOnClickListener {
                    roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_VIDEO_ROOM)
                    dismiss()
                }
            }
        }

        // Ludo 模式
        binding.ludoRoomCl.setOnClickListener {
            // The Ludo option does not call changeRoomMicMode. It only refreshes the game state,
            // and only when the Ludo view model exists.
            ludoViewModel?.refreshGameState()
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        //显示云游房间
        checkVideoRoomEnable()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Both observers are bound to viewLifecycleOwner, so the re-checks stop once the dialog's
        // view is destroyed.
        videoRoomViewModel?.videoRoomEnabledLiveData()?.observe(viewLifecycleOwner) {
            checkVideoRoomEnable()
        }

        videoRoomViewModel?.videoRoomStateLiveData()?.observe(viewLifecycleOwner) {
            checkVideoRoomEnable()
        }
    }

    /**
     * This is the tag string for this dialog fragment, defined as the class name.
     */
    override val fgTag: String = "RoomMicModeSwitchFragment"
}
