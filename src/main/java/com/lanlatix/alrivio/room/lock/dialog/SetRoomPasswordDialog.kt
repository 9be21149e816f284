/*
 * Collects a room password in a bottom dialog, submits it through the room attribute view model,
 * and on success hides the keyboard, shows a result tip on the host activity and closes. The
 * isChangeRoomPassword flag, which the binder fills from the fragment arguments, picks both the
 * title and the tip. The input listener keeps the button state and enteredPassword in step, and
 * the click handler reads that value.
 */
package com.lanlatix.alrivio.room.lock.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import inject.InputMethodUtils
import com.lanlatix.alrivio.R as commonR
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.databinding.DialogSetRoomPasswordBinding
import com.lanlatix.alrivio.room.lock.data.LockRoomResult
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import app.settings.Result2 as Resource
import toast.ToastUtil

class SetRoomPasswordDialog : KeyboardBottomDialogFragment(R.layout.dialog_set_room_password) {

    companion object {
        const val TAG = "SetRoomPasswordFragment"
    }

    override val fgTag: String = TAG
    private val binding by fragmentViewBinding(DialogSetRoomPasswordBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel> {
        RoomViewModelFactory()
    }

    var enteredPassword = ""
    /**
     * Null and false both take the set-password path, because every check compares with true.
     */
    var isChangeRoomPassword: Boolean? = true

    override fun initViews() {
        super.initViews()
        binding.etPassword.requestFocus()
        binding.title.text = if (isChangeRoomPassword == true) ResourceUtils.getString(R.string.room_change_password)  else ResourceUtils.getString(R.string.room_set_password)

        binding.etPassword.setOnInputListener { state, inputText ->
            binding.setPassword.isEnabled = state
            // An incomplete input clears the stored value as well as disabling the button, so a
            // click can only submit a complete password.
            enteredPassword = if (state) inputText else ""
        }
        binding.setPassword.setOnClickListener {
            onSetPasswordClick()
        }
    }

    private fun onSetPasswordClick() {
        val result = attrViewModel.setRoomPassword(enteredPassword)
        // Only a Success result hides the keyboard and dismisses; any other result is just
        // toasted, and the dialog stays open for another try.
        result.observe(viewLifecycleOwner) {
            ToastUtil.toastResult(it)
            if (it is Resource.Success) {
                InputMethodUtils.hideKeyboard(binding.etPassword)
                if (isChangeRoomPassword == true) {
                    showResultDialog(LockRoomResult.ChangePWDSuccess)
                } else {
                    showResultDialog(LockRoomResult.BeLocked)
                }
                // The tip is shown on the activity before the dismiss, so it stays visible after
                // this dialog closes.
                dismiss()
            }
        }
    }

    private fun showResultDialog(result:LockRoomResult) {
        // No tip is shown when the host is not a BaseActivity or the fragment is detached.
        val activity = activity as? BaseActivity ?: return
        when(result) {
            LockRoomResult.ChangePWDSuccess -> {
                activity.showResTipDialog(
                    commonR.drawable.commonui_success_white_tick_ic,
                    commonR.string.common_success
                )
            }

            LockRoomResult.BeLocked -> {
                activity.showResTipDialog(
                    R.drawable.room_lock_result_ic,
                    commonR.string.common_success
                )
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }
}
