/*
 * A bottom-sheet dialog lets the user switch a room between the open and invite on-mic modes.
 * initViews labels both menu items, shows the current mode from fetchOnMicMode, and sends the
 * matching config value through updateRoomConfig when an item is tapped. observeViewModel redraws
 * the selection whenever getOnMicMode emits. Both paths end in updateUI, which selects exactly one
 * item for Open or Invite.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.databinding.DialogGameOnMicSettingBinding
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import toast.ToastUtil
import app.settings.Result2 as Resource2

class GameOnMicModeSwitchFragment : BottomDialogFragment(R.layout.dialog_game_on_mic_setting) {
    private val binding: DialogGameOnMicSettingBinding by fragmentViewBinding(DialogGameOnMicSettingBinding::bind)

    /**
     * Built by RoomViewModelFactory and scoped to this fragment through viewModels.
     */
    private val attrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.openMenu.setMenuContent(ResourceUtils.getString(R.string.room_microphone_open_mode), ResourceUtils.getString(R.string.room_microphone_open_mode_desc))
        binding.inviteMenu.setMenuContent(ResourceUtils.getString(R.string.room_microphone_invite_mode), ResourceUtils.getString(R.string.room_microphone_invite_mode_desc))
        // Shows the selection right away from the fetched value instead of waiting for the
        // observed stream to emit.
        updateUI(attrViewModel.fetchOnMicMode())

        binding.openMenu.setOnClickListener {
            // Tapping the item that is already selected sends no request.
            if (binding.openMenu.isSelected) return@setOnClickListener
            // "1" is the config value sent for the open mode
            attrViewModel.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "1").observe(viewLifecycleOwner) { rlt ->
                if (rlt is Resource2.Success) {
                    // Only a Success result closes the dialog; on Failure it stays open so the
                    // user can try again, and any other result state is ignored.
                    ToastUtil.showSuccess(R.string.room_modify_success)
                    this.dismiss()
                } else if (rlt is Resource2.Failure) {
                    ToastUtil.showFailure(rlt)
                }
            }
        }

        // Works like the open handler, but sends the invite value.
        binding.inviteMenu.setOnClickListener {
            if (binding.inviteMenu.isSelected) return@setOnClickListener
            // "0" is the config value sent for the invite mode
            attrViewModel.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "0").observe(viewLifecycleOwner) { rlt ->
                if (rlt is Resource2.Success) {
                    ToastUtil.showSuccess(R.string.room_modify_success)
                    this.dismiss()
                } else if (rlt is Resource2.Failure) {
                    ToastUtil.showFailure(rlt)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tied to viewLifecycleOwner, so updates stop once the dialog's view is destroyed.
        attrViewModel.getOnMicMode().observe(viewLifecycleOwner) {
            updateUI(it)
        }
    }

    private fun updateUI(mode: RoomOnMicMode) {
        // Any mode other than Open or Invite leaves both items as they are.
        when (mode) {
            RoomOnMicMode.Open -> {
                binding.inviteMenu.setItemSelected(false)
                binding.openMenu.setItemSelected(true)
            }
            RoomOnMicMode.Invite -> {
                binding.inviteMenu.setItemSelected(true)
                binding.openMenu.setItemSelected(false)
            }
            else -> {}
        }
    }
}
