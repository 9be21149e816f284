/*
 * Shows each room setting as a row holding a description and a switch, and reports switch changes
 * made by the user to an OnSwitchListener. onCreateViewHolder inflates the row binding, and
 * onBindViewHolder passes each item to the inner ViewHolder. For every bind, the ViewHolder sets
 * the text and checked state, then replaces the switch's interceptor and change listener. Turning
 * 1v1 PK off is held back and sent through a confirmation dialog, while other types toggle freely.
 * Only changes flagged fromUser reach the listener.
 */
package com.lanlatix.alrivio.setting.roomsetting.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.data.RoomSettingType
import databinding.RoomSettingItemBinding
import model.RoomSettingItem
import viewutil.ViewVisibilityUtils

class RoomSettingItemViewBinder(val listener: OnSwitchListener) :
    BaseItemBinder<RoomSettingItem, RoomSettingItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RoomSettingItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = RoomSettingItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: RoomSettingItemBinding) : BaseViewHolder<RoomSettingItemBinding>(binding) {
        fun bind(itemData: RoomSettingItem) {
            binding.descText.text = ResourceUtils.getString(itemData.type.descResId)
            // The state is set before the interceptor and listener are replaced, so on a reused
            // holder the previous item's callbacks are still attached at this point.
            binding.switchButton.setChecked(itemData.enabled)

            // Turning 1v1 PK off asks for confirmation first; returning true blocks the direct toggle.
            binding.switchButton.checkInterceptor = {
                when (itemData.type) {
                    RoomSettingType.USER_ENABLE_1V1_PK -> {
                        if (binding.switchButton.isChecked) {
                            // If the activity is not a BaseActivity, no dialog is shown, but the
                            // branch still returns true, so the switch stays on.
                            val activity = ViewVisibilityUtils.getActivity(binding.root)
                            (activity as? BaseActivity)?.let {
                                CommonDialog.CommonDialogBuilder()
                                    .setMessage(ResourceUtils.getString(R.string.setting_room_setting_1v1_close_tips))
                                    .setOnPositive {
                                        // The switch goes off only when the user confirms;
                                        // cancelling the dialog leaves it on.
                                        binding.switchButton.setChecked(false, true)
                                    }.setShowDefaultCancel(true)
                                    .build().show(it.supportFragmentManager)
                            }
                            true
                        } else {
                            // Turning PK on is never intercepted.
                            false
                        }
                    }
                    else -> false
                }
            }

            // This is reassigned on every bind so that it reports the type of the item currently
            // bound, not a recycled one.
            binding.switchButton.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
                override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
                    if (fromUser) {
                        listener.onSwitch(itemData.type, isChecked)
                    }
                }
            }
        }
    }

    /**
     * Receives the setting type and the switch's new checked state.
     */
    interface OnSwitchListener {
        fun onSwitch(type: RoomSettingType, on: Boolean)
    }
}
