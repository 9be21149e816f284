/*
 * Renders one admin permission as a row and reports the user's switch flips. onCreateViewHolder
 * inflates the row once per holder and, in the dark style, recolours the name. onBindViewHolder
 * fills the name and switch for each item, and nameOf maps the setting to its string. The item's
 * enabled flag is shared state: the switch writes to it so a later rebind shows what the user
 * chose, and the listener gets the setting's numeric value with the new state.
 */
package com.lanlatix.alrivio.room.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.commonui.recycleview.adapter.ViewBindingHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import roombinding.ItemAdminPermissionBinding
import roomdata.AdminPermissionItem

/**
 * A row of an admin's permission list: the permission's name and a switch; the game room's style
 * when [darkTheme] is true.
 */
class DisplayUtil(
    private val listener: SwitchListener,
    private val darkTheme: Boolean
) : ItemViewDelegate<AdminPermissionItem, ViewBindingHolder<ItemAdminPermissionBinding>>() {

    /**
     * Told when the user turns a permission, by its [AdminPermissionSetting.value], on or off.
     */
    interface SwitchListener {
        fun onSwitchChanged(value: Int, isOpen: Boolean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder<ItemAdminPermissionBinding> {
        val binding = ItemAdminPermissionBinding.inflate(inflater, parent, false)
        // The colour is set at creation, not at bind, because darkTheme is fixed for the
        // delegate's lifetime, so every holder it creates keeps it.
        if (darkTheme) {
            binding.tvName.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF984A00))
        }
        return ViewBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<ItemAdminPermissionBinding>, item: AdminPermissionItem) {
        val binding = holder.binding
        binding.tvName.text = ResourceUtils.getString(nameOf(item.setting))
        // The listener is cleared before setChecked so that restoring the state on a recycled
        // holder cannot fire the listener bound for the previous item.
        binding.switchButton.checkChangedListener = null
        binding.switchButton.setChecked(item.enabled)
        // Only flips by the user count; a change made in code reports isFromUser false and is
        // ignored.
        binding.switchButton.checkChangedListener = SwitchButton.OnCheckChangedListener { checked, isFromUser ->
            if (isFromUser) {
                // Updating the item keeps the model in step, so a row scrolled away and back shows
                // the flipped state.
                item.enabled = checked
                listener.onSwitchChanged(item.setting.value, checked)
            }
        }
    }

    /**
     * With no else branch, this when expression compiles only while it covers every
     * AdminPermissionSetting case, so a new setting needs its string added here.
     */
    private fun nameOf(setting: AdminPermissionSetting): Int = when (setting) {
        AdminPermissionSetting.FORBIDDEN_MIC -> R.string.room_admin_permission_forbidden_mic
        AdminPermissionSetting.INVITE_MIC -> R.string.room_admin_permission_invite_mic
        AdminPermissionSetting.KICK_MIC_OFF -> R.string.room_admin_permission_kick_mic_off
        AdminPermissionSetting.KICK_ROOM_OUT -> R.string.room_admin_permission_kick_room_out
        AdminPermissionSetting.PLAY_MUSIC -> R.string.room_admin_permission_play_music
        AdminPermissionSetting.ROOM_TEXT_SETTING -> R.string.room_admin_permission_room_text_setting
        AdminPermissionSetting.MIC_MODE -> R.string.room_admin_permission_mic_mode
        AdminPermissionSetting.CLEAR_ROOM_TEXT -> R.string.room_admin_permission_clear_room_text
        AdminPermissionSetting.ROOM_TYPE_SETTING -> R.string.room_admin_permission_room_type_setting
        AdminPermissionSetting.UP_MIC_MODE -> R.string.room_admin_permission_up_mic_mode
        AdminPermissionSetting.PK_1V1 -> R.string.room_admin_permission_pk_1v1
        AdminPermissionSetting.MIC_PK -> R.string.room_admin_permission_mic_pk
        AdminPermissionSetting.GROUP_PK -> R.string.room_admin_permission_group_pk
        AdminPermissionSetting.GAME_PK -> R.string.room_admin_permission_game_pk
        AdminPermissionSetting.LUCKY_NUMBER -> R.string.room_admin_permission_lucky_number
    }
}
