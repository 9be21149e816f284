/*
 * Shows a user's online state as a background, an icon, a label and a label color. setOnlineStatus
 * sets all four together from an OnlineStatus value.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import databinding.UserOnlineStatusViewBinding

/**
 * 个人界面的在线状态
 */
class UserOnlineStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public so callers can reach the inflated child views. It is inflated with attachToParent
     * true into this FrameLayout.
     */
    val binding = UserOnlineStatusViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnlineStatus(status: OnlineStatus) {
        // ONLINE and OFFLINE each set all four properties, so switching between them leaves
        // nothing stale. Any other value changes nothing and keeps the previous look.
        when (status) {
            OnlineStatus.ONLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_online_bg)
                binding.statusIcon.setImageResource(R.drawable.profile_user_online_ic)
                binding.statusText.text = ResourceUtil.getString(R.string.profile_user_online)
                binding.statusText.setTextColor(ResourceUtil.getColor(R.color.white))
            }

            OnlineStatus.OFFLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_offline_bg)
                binding.statusIcon.setImageResource(R.drawable.profile_user_offline_ic)
                binding.statusText.text = ResourceUtil.getString(R.string.profile_user_offline)
                binding.statusText.setTextColor(ResourceUtil.getColor(R.color.color_FF999999))
            }

            else -> {}
        }
    }
}
