/*
 * Confirm dialog for adding a room support partner. The Builder collects the user and the confirm
 * action, and its show creates a dialog, hands it both values and shows it. initViews then fills
 * in the avatar and name and wires up the two buttons.
 */
package com.lanlatix.alrivio.search

import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.search.databinding.DialogRoomSupportAddUserConfirmBinding

/**
 * Asks whether to add the user as a room support partner; Confirm runs the positive action, Cancel
 * only closes.
 */
class RoomSupportAddUserConfirmDialog : BaseDialogFragment(R.layout.dialog_room_support_add_user_confirm) {

    private val binding by viewBinding(DialogRoomSupportAddUserConfirmBinding::bind)
    private var userInfo: UserInfo? = null
    private var onPositive: (() -> Unit)? = null

    override fun initViews() {
        // Without a user, the avatar and name keep the layout's defaults.
        userInfo?.let {
            binding.ivAvatar.setImageUrl(it.avatarUrl)
            binding.tvName.text = it.name
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // The dialog closes before the action runs; with no action set, Confirm only closes
            // it.
            dismiss()
            onPositive?.invoke()
        }
    }

    class Builder {
        private var userInfo: UserInfo? = null
        private var onPositive: (() -> Unit)? = null

        fun setUserInfo(userInfo: UserInfo): Builder {
            this.userInfo = userInfo
            return this
        }

        fun setOnPositive(onPositive: () -> Unit): Builder {
            this.onPositive = onPositive
            return this
        }

        fun show(manager: FragmentManager) {
            // Each show builds a new dialog, so one builder can show it again with the same
            // values.
            RoomSupportAddUserConfirmDialog().also {
                it.userInfo = userInfo
                it.onPositive = onPositive
            }.show(manager)
        }
    }
}
