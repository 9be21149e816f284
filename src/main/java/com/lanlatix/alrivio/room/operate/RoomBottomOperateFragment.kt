/*
 * Runs the room's bottom bar. Six operate items go into an OperateBox, and each click is routed by
 * item id to a view model toggle or a dialog. loadData sets the starting state by reading the view
 * models directly. observeViewModel keeps that state current from LiveData: whether the user is
 * seated drives the mic button, the device state drives the mic and speaker icons, and the on-mic
 * mode together with the user's role drives the apply-on-mic button. Seat state comes from the
 * activity-scoped seat view model, which is shared with the seats.
 */
package com.lanlatix.alrivio.room.operate

import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.view.ChatInputDialog
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.databinding.FragmentRoomBottomOperateBinding
import com.lanlatix.alrivio.room.device.viewmodel.RoomDeviceViewModel
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.micseat.onmic.OnMicApplicationDialog
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.playcenter.RoomGamePanelFragment
import com.lanlatix.alrivio.room.sdk.data.MicIndex

/**
 * The room's bottom bar: the chat input entry and the speaker, mic, emoji, gift, play-center and
 * apply-on-mic buttons.
 */
open class RoomBottomOperateFragment : BaseFragment(R.layout.fragment_room_bottom_operate) {

    /**
     * The binding is created through a view binding delegate.
     */
    private val binding: FragmentRoomBottomOperateBinding by viewBinding(RoomBottomOperateFragmentBindingClosure2)

    /**
     * These view models are scoped to this fragment, each built by its own factory producer.
     */
    private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = RoomBottomOperateFragmentAttrViewModelClosure2)
    private val deviceViewModel by viewModels<RoomDeviceViewModel>(factoryProducer = RoomBottomOperateFragmentDeviceViewModelClosure2)
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = RoomBottomOperateFragmentMemberViewModelClosure2)
    private val seatViewModel by viewModels<RoomSeatViewModel>(factoryProducer = RoomBottomOperateFragmentSeatViewModelClosure2)

    /**
     * Activity-scoped, the instance the seats use, so the bar follows the user's own seat.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = RoomBottomOperateFragmentRoomSeatViewModelClosure2
    )

    /**
     * Each item is created once on first use. onOperateClick compares the clicked id with these
     * same instances' ids, so they must stay fixed for the fragment's lifetime.
     */
    private val speakerOperateItem by lazy(RoomBottomOperateFragmentSpeakerOperateItemClosure2)
    private val micOperateItem by lazy(RoomBottomOperateFragmentMicOperateItemClosure2)
    private val emojiOperateItem by lazy(RoomBottomOperateFragmentEmojiOperateItemClosure2)
    private val giftOperateItem by lazy(RoomBottomOperateFragmentGiftOperateItemClosure2)
    private val playCenterOperateItem by lazy(RoomBottomOperateFragmentPlayCenterOperateItemClosure2)
    private val applyOnMicItem by lazy(RoomBottomOperateFragmentApplyOnMicItemClosure2)

    override fun initViews() {
        super.initViews()
        // Every item is added here. Hiding the mic and apply items later goes through
        // setOperateVisible, not through removing them.
        binding.operateBox.setOperates(
            listOf(speakerOperateItem, micOperateItem, emojiOperateItem, giftOperateItem, playCenterOperateItem, applyOnMicItem)
        )
        // One handler receives every item's clicks and dispatches on the item's id.
        binding.operateBox.setOnOperateClickListener(::onOperateClick)
        binding.inputTv.setOnClickListener {
            // A new chat input dialog is created by its no-argument constructor on each tap and
            // shown in this fragment's child manager.
            val dialog = ChatInputDialog::class.java.newInstance() as BaseDialogFragment
            dialog.show(childFragmentManager)
        }
    }

    override fun loadData() {
        super.loadData()
        // MIC_OFF is the index when the user is not seated, so the mic button shows only for a
        // user on a seat.
        showMicIcon(roomSeatViewModel.getCurrentMicIndex() != MicIndex.MIC_OFF)
        showMicMuted(deviceViewModel.isMicMuted())
        showSpeakerMuted(deviceViewModel.isSpeakerMuted())
        // Run here as well as in the observers, so the bar is right before any LiveData emits.
        showApplyOnMic()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A change to any seat can seat or unseat this user, so both the mic button and the apply
        // button are worked out again.
        roomSeatViewModel.seatInfoUpdate.observe(viewLifecycleOwner) {
            showMicIcon(roomSeatViewModel.getCurrentMicIndex() != MicIndex.MIC_OFF)
            showApplyOnMic()
        }
        deviceViewModel.micMuted.observe(viewLifecycleOwner) { showMicMuted(it) }
        deviceViewModel.speakerMuted.observe(viewLifecycleOwner) { showSpeakerMuted(it) }
        // The emitted value is ignored. showApplyOnMic reads the mode again through fetchOnMicMode
        // and also checks the role and seat state.
        attrViewModel.getOnMicMode().observe(viewLifecycleOwner) { showApplyOnMic() }
    }

    /**
     * The mic button shows only for a user on a seat.
     */
    open fun showMicIcon(showMic: Boolean) {
        // This is open, so a subclass can change when the mic button shows.
        binding.operateBox.setOperateVisible(micOperateItem.id, showMic)
    }

    private fun showMicMuted(muted: Boolean) {
        // Only the icon changes; the mute state itself is toggled in deviceViewModel.toggleMic.
        binding.operateBox.setOperateIcon(
            micOperateItem.id,
            if (muted) R.drawable.room_operate_mic_closed_white_36_ic else R.drawable.room_operate_mic_opened_white_36_ic
        )
    }

    private fun showSpeakerMuted(muted: Boolean) {
        binding.operateBox.setOperateIcon(
            speakerOperateItem.id,
            if (muted) R.drawable.room_operate_speaker_closed_white_36_ic else R.drawable.room_operate_speaker_opened_white_36_ic
        )
    }

    /**
     * In invite-only mode the owner and admins get the application list, and a user off the seats
     * gets the application; otherwise the button is hidden.
     */
    private fun showApplyOnMic() {
        // For example, in Invite mode a listener who is not seated sees the button. A seated
        // member who is neither owner nor admin does not, and in any other mode nobody does.
        val inviteMode = attrViewModel.fetchOnMicMode() == RoomOnMicMode.Invite
        val show = inviteMode && (memberViewModel.isCurrentUserOwnerOrAdmin() ||
                !roomSeatViewModel.isUidOnMic(ProfileManager.getMyUid()))
        binding.operateBox.setOperateVisible(applyOnMicItem.id, show)
    }

    private fun onOperateClick(operate: OperateBox.Operate) {
        // The when has no else branch, so an id that matches none of the items does nothing.
        when (operate.id) {
            speakerOperateItem.id -> deviceViewModel.toggleSpeaker()
            micOperateItem.id -> deviceViewModel.toggleMic()
            // The router may return null, in which case the safe call shows nothing; a fragment
            // that is not a BaseDialogFragment makes the cast throw.
            emojiOperateItem.id -> (Router.getFragment("/room/room_emotion") as BaseDialogFragment?)?.show(childFragmentManager)
            giftOperateItem.id -> (Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?)?.show(childFragmentManager)
            // The play-center panel and the application dialog are built directly, a new instance
            // on each tap.
            playCenterOperateItem.id -> RoomGamePanelFragment().show(childFragmentManager)
            applyOnMicItem.id -> OnMicApplicationDialog().show(childFragmentManager)
        }
    }
}
