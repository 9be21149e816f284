/*
 * Shows one reward image with an optional gradient-coloured title in a full-screen, top-aligned
 * dialog that only the close button dismisses. The name and image URL come from the public fields
 * or from fragment arguments, which onCreate applies before initViews uses them. The title row is
 * shown only for a non-empty name.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import databinding.RewardPreviewBinding
import viewutil.GradientTextHelper
import viewutil.ViewVisibilityUtils

class LevelRewardPreviewDialog : BaseDialogFragment(R.layout.dialog_level_reward_preview) {
    companion object {
        const val TAG = "LevelRewardPreviewDialog"
    }

    override val fgTag: String? = TAG

    private val binding: RewardPreviewBinding by viewBinding(RewardPreviewBinding::bind)

    /**
     * Either field may be set directly before showing; non-null argument values replace them in
     * onCreate.
     */
    var imgUrl: String? = null
    var rewardName: String? = null

    override val canceledOnTouchOutside: Boolean = false

    override fun initViews() {
        // A null or empty name hides both side images and the title together.
        if (rewardName.isNullOrEmpty()) {
            ViewVisibilityUtils.gone(binding.ivTitleLeft)
            ViewVisibilityUtils.gone(binding.tvTitle)
            ViewVisibilityUtils.gone(binding.ivTitleRight)
        } else {
            ViewVisibilityUtils.visible(binding.ivTitleLeft)
            ViewVisibilityUtils.visible(binding.tvTitle)
            ViewVisibilityUtils.visible(binding.ivTitleRight)
            binding.tvTitle.text = rewardName
            GradientTextHelper.setGradient(
                binding.tvTitle,
                listOf(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD598),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF3DB),
                ),
                listOf(0f, 1f)
            )
        }
        binding.ivImg.setImageUrl(imgUrl)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style applies when the dialog is created later; the elvis
        // keeps a field's earlier value when its argument key is missing or null.
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        rewardName = arguments?.getString("key_reward_name") ?: rewardName
        imgUrl = arguments?.getString("key_reward_img") ?: imgUrl
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()

    }

    private fun resetDialogAttributes() {
        // Same window setup as the medal preview, but it fills the whole screen and is aligned to
        // the top.
        val window = dialog?.window ?: return
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.TOP
        params.dimAmount = 0.85f
        window.attributes = params
    }
}
