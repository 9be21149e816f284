/*
 * Shows one medal in a fixed-width popup. initViews reads the static url, dynamic url and name
 * from the fragment arguments, hands both urls to the medal view, sets the name label and wires
 * the close button. onStart then sizes the window and clears its background.
 */
package com.lanlatix.alrivio.medal

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.medal.databinding.DialogMedalPreviewBinding
import com.lanlatix.alrivio.medal.view.setMedalUrl

class MedalPreviewDialog: BaseDialogFragment(R.layout.dialog_medal_preview) {
    private val binding by viewBinding(DialogMedalPreviewBinding::bind)

    var medalUrl: String? = null
    var medalDynamicUrl: String? = null
    var medalName:String? = null

    override fun initViews() {
        super.initViews()
        // A missing argument bundle or key leaves the field null; orEmpty below still passes
        // non-null strings to setMedalUrl.
        medalUrl = arguments?.getString("extra_medal_url")
        medalDynamicUrl = arguments?.getString("extra_medal_dynamic_Url")
        medalName = arguments?.getString("extra_medal_name")
        binding.vMedalView.setMedalUrl(medalUrl.orEmpty(), medalDynamicUrl.orEmpty())
        binding.tvMedalName.text = medalName
        binding.btnClose.setOnClickListener {
            // This dismisses even after the host's state is saved, where plain dismiss would
            // throw.
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the size and background set here are applied
        // to the shown dialog.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            // 303 dp is converted to pixels; the height follows the content.
            val width = ScreenUtil.dp(303f)
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A tap outside does not close the popup, so the close button is the way out in the
            // code shown.
            dialog?.setCanceledOnTouchOutside(false)
        }
    }
}
