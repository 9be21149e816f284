/*
 * Shows a fixed-width dialog with no title bar, holding a title, text and picture taken from
 * fields filled at creation, plus a close button.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.level.databinding.DialogSvipDailyRewardBinding
import density.dp

class SVIPDailyRewardDialog : BaseDialogFragment(R.layout.dialog_svip_daily_reward) {
    private val binding by viewBinding(DialogSvipDailyRewardBinding::bind)

    var title: String? = null

    var text: String? = null

    var imgUrl: String? = null

    /**
     * Reads the three fields once, so later changes to them don't update the views.
     */
    override fun initViews() {
        binding.tvTitle.text = title
        binding.tvText.text = text
        binding.ivPic.setImageUrl(imgUrl)

        binding.btnClose.setOnClickListener {
            // Also works after the host has saved its state, when plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.NoTitleDialog)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.let { window ->
            window.setLayout(ScreenUtil.getScreenWidth() - 72.dp(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明
            window.attributes = window.attributes.apply {
                dimAmount = 0.8f
            }
        }
    }

    /**
     * Always false, so outside taps are reported as not cancelling the dialog.
     */
    override fun getCanceledOnTouchOutside(): Boolean {
        return false
    }
}
