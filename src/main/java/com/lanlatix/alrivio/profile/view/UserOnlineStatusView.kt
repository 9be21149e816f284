/*
 * Shows a user's online or offline badge. The layout is inflated into this frame once at
 * construction. setOnlineStatus then changes the background, icon, label text and text color
 * together through the binding. Until the first call, the badge shows whatever the inflated layout
 * defines.
 */
package com.lanlatix.alrivio.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.profile.export.R
import binding.UserOnlineStatusBinding

class UserOnlineStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = UserOnlineStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both branches set the same four properties, so switching state in either direction leaves no
     * styling from the previous state.
     */
    fun setOnlineStatus(status: OnlineStatus) {
        when (status) {
            OnlineStatus.ONLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_online_bg)
                binding.ivStatus.setImageResource(R.drawable.profile_user_online_ic)
                binding.tvStatus.text = ResourceUtils.getString(R.string.profile_user_online)
                // The text color comes from the shared common UI resources, not from this module's
                // R.
                binding.tvStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.white))
            }
            OnlineStatus.OFFLINE -> {
                binding.root.setBackgroundResource(R.drawable.profile_user_offline_bg)
                binding.ivStatus.setImageResource(R.drawable.profile_user_offline_ic)
                binding.tvStatus.text = ResourceUtils.getString(R.string.profile_user_offline)
                binding.tvStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.color_FF999999))
            }
        }
    }
}
