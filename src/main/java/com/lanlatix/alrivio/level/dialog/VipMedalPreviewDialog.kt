/*
 * Shows a VIP medal preview for the level held in the settable `level` field, which must be set
 * before `initViews` runs. `initViews` looks up the medal image, the effect and the level name
 * through `LevelManager`. For an mp4 effect it asks `LevelViewModel` for a local file and loops it
 * in the animation view; otherwise, or on failure, it falls back to the static image. `medalUrl`
 * is written in `initViews` before `showStaticMedal` reads it.
 */
package com.lanlatix.alrivio.level.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.level.LevelManager
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import app.settings.Result2 as Resource2
import ui.hideView
import ui.showView
import viewbinding.VipMedalPreviewBinding
import java.io.File

class VipMedalPreviewDialog : BaseDialogFragment(R.layout.dialog_vip_medal_preview) {

    private val binding by viewBinding(VipMedalPreviewBinding::bind)

    private val levelViewModel: LevelViewModel by viewModels { LevelViewModelFactory() }

    var level: Int? = null

    var medalUrl: String? = null
    var medalName: String? = null

    override fun initViews() {
        super.initViews()

        val vipLevel = level
        // A missing or negative level closes the dialog at once; `dismissAllowingStateLoss` does
        // not throw if state was already saved.
        if (vipLevel == null || vipLevel < 0) {
            dismissAllowingStateLoss()
            return
        }

        val levelConfig = LevelManager.getLevelConfig(vipLevel)
        val medalConfig = levelConfig?.medalConfig
        medalUrl = medalConfig?.imageUrl
        val medalEffectUrl = medalConfig?.effectUrl
        medalName = LevelManager.getLevelName(vipLevel)

        // Only a non-empty URL ending in "mp4" is played; a URL such as "a.png" goes straight to
        // the static image.
        if (!medalEffectUrl.isNullOrEmpty() && medalEffectUrl.endsWith("mp4")) {
            val filePathLd = levelViewModel.getLevelEffectPath(medalEffectUrl)
            // The observer is tied to the view lifecycle, and results other than Success or
            // Failure leave the views unchanged.
            filePathLd.observe(viewLifecycleOwner) {
                if (it is Resource2.Success) {
                    binding.vapMedal.showView()
                    binding.vapMedal.setLoop(Int.MAX_VALUE)
                    binding.vapMedal.startPlay(File(it.data))
                } else if (it is Resource2.Failure) {
                    showStaticMedal()
                }
            }
        } else {
            showStaticMedal()
        }
        binding.tvMedalName.text = medalName
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.injector.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        val screenWidth = 303f
        // 303 dp is converted to pixels for the width, while the height wraps the content.
        val width = ScreenUtil.dp2px(screenWidth)
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Taps outside do not close the dialog, so only the close button dismisses it.
        setCanceledOnTouchOutside(false)
    }

    // Shows the static medal image in place of the animation, if one is available.
    private fun showStaticMedal() {
        // With no image URL, nothing is hidden or shown and the views stay as they were.
        if (!medalUrl.isNullOrEmpty()) {
            binding.vapMedal.hideView()
            binding.ivMedal.showView()
            binding.ivMedal.setImageUrl(medalUrl)
        }
    }
}
