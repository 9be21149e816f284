/*
 * Binds one row of the IM settings list: a description plus a switch whose state comes from an
 * IMSettingItem. When the user flips the switch, the change goes to the OnSwitchListener given to
 * the binder, tagged with the row's IMSettingType. Turning off the friend or following-user option
 * is first blocked by the interceptor and only applied after the user confirms in a CommonDialog;
 * the greeting option, and any turn-on, passes straight through. The interceptor and change
 * listener are set again on every bind, so they refer to the row's current item.
 */
package com.lanlatix.alrivio.setting.im.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.data.IMSettingType
import databinding.ImSettingItemBinding
import model.IMSettingItem
import viewutil.ViewVisibilityUtils

class IMSettingItemViewBinder(val listener: OnSwitchListener) : BaseItemBinder<IMSettingItem, IMSettingItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ImSettingItemBinding) : BaseViewHolder<ImSettingItemBinding>(binding) {
        fun update(itemData: IMSettingItem) {
            binding.apply {
                descText.text = itemData.type.desc
                switchButton.setChecked(itemData.enabled)

                // 开启状态下关闭时先弹窗确认，返回 true 表示拦截本次切换
                switchButton.checkInterceptor = interceptor@{
                    // Example: the friend option is on and the user taps it, so isChecked is true,
                    // a dialog is shown and true is returned, and the switch stays on; if it is
                    // off, the branch is skipped and the final false lets the tap through.
                    when (itemData.type) {
                        IMSettingType.ACCEPT_GREETING_MSG -> {
                            return@interceptor false
                        }
                        IMSettingType.ACCEPT_FRIEND_MSG -> {
                            if (switchButton.isChecked) {
                                // If no BaseActivity is found from the root view, no dialog
                                // appears but true is still returned, so the switch simply does
                                // not move.
                                val activity = ViewVisibilityUtils.findActivity(root) as? BaseActivity
                                if (activity != null) {
                                    CommonDialog.CommonDialogBuilder()
                                        .setMessage(ResourceUtils.getString(R.string.setting_im_accept_friend_msg_close_tips))
                                        .setOnPositive {
                                            // Confirming turns the switch off from code, because
                                            // the original tap was blocked by returning true.
                                            switchButton.setChecked(false, true)
                                        }
                                        .setShowDefaultCancel(true)
                                        .build()
                                        .show(activity.supportFragmentManager)
                                }
                                return@interceptor true
                            }
                        }

                        // Same confirm-before-off flow as the friend option, with its own tip
                        // text.
                        IMSettingType.ACCEPT_FOLLOWING_USER_MSG -> {
                            if (switchButton.isChecked) {
                                val activity = ViewVisibilityUtils.findActivity(root) as? BaseActivity
                                if (activity != null) {
                                    CommonDialog.CommonDialogBuilder()
                                        .setMessage(ResourceUtils.getString(R.string.setting_im_accept_following_user_msg_close_tips))
                                        .setOnPositive {
                                            switchButton.setChecked(false, true)
                                        }
                                        .setShowDefaultCancel(true)
                                        .build()
                                        .show(activity.supportFragmentManager)
                                }
                                return@interceptor true
                            }
                        }
                    }
                    // Reached when either confirmable option is being turned on; such taps are
                    // never blocked.
                    return@interceptor false
                }

                // Replaced on every bind so a recycled holder reports the new item's type; only
                // changes flagged isByUser are forwarded, so code-driven state changes are not
                // reported.
                switchButton.checkChangedListener = SwitchButton.OnCheckChangedListener { isChecked, isByUser ->
                    if (isByUser) {
                        listener.onSwitch(itemData.type, isChecked)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflated without attaching to parent, as the list attaches the item view itself.
        val binding = ImSettingItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: IMSettingItem) {
        holder.update(item)
    }

    interface OnSwitchListener {
        fun onSwitch(type: IMSettingType, checked: Boolean)
    }
}
