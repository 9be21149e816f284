/*
 * Shows a centered dialog whose text combines a fans-count reward line with a further description,
 * plus a button that opens a full-screen web page. Router.inject in onCreate binds rewardFansCount
 * from the fragment's arguments, and initViews reads that field when it builds the text.
 */
package com.lanlatix.alrivio.profile.lady

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.databinding.FragmentLadyPrivilegeRewardBinding
import h5.H5UrlConfig

class LadyPrivilegeRewardDialog : BaseDialogFragment(R.layout.fragment_lady_privilege_reward) {
    private val binding by viewBinding(FragmentLadyPrivilegeRewardBinding::bind)

    /**
     * Null means nothing was bound, and the text then shows 10.
     */
    var rewardFansCount: Long? = null

    override fun initViews() {
        super.initViews()
        val avatarReward = ResourceUtils.getString(R.string.profile_lady_privilege_avatar_reward, rewardFansCount ?: 10L)
        val moreDesc = ResourceUtils.getString(R.string.profile_lady_privilege_more_desc)
        binding.tvDesc.text = "$avatarReward\n$moreDesc"

        binding.btnMore.setOnClickListener {
            // If the fragment has no activity, the click does nothing.
            activity?.let { ctx ->
                Router.build(ctx, "/web/full_screen")
                    .withString("extra_url", H5UrlConfig.url)
                    .start()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the size, position and dim are applied again each time the
        // dialog shows.
        resetDialogAttributes()
    }

    /**
     * 重置 Dialog 的一些属性（大小、背景、位置、遮罩透明度）
     */
    private fun resetDialogAttributes() {
        // Without a dialog or window, the method returns and the default window settings stay.
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        // The width is 303dp converted to pixels, and the height follows the content.
        window.setLayout(ScreenUtil.dp(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.7f
        // The attributes are assigned back so the gravity and dim changes take effect.
        window.attributes = params
    }
}
