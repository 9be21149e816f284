/*
 * Shows a full-screen dialog that asks the user to guard another user, with that user's name
 * coloured in the description. The dialog's arguments are injected in onCreate, and the guard
 * button sends protectUser once through the activity-scoped GuardViewModel. Signals from that view
 * model do the rest: the protect signal dismisses the dialog, and the guardian signal starts an
 * SVGA animation. As the animation plays it clears the window dim, hides the card, fires the
 * switch signal and finally dismisses the dialog.
 */
package com.lanlatix.alrivio.couple.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.isAlive as isFragmentAlive
import com.lanlatix.frame.ext.safeSetSpan
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postUiDelayed
import com.lanlatix.frame.util.removeUiCallbacks
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.databinding.DialogGuardGuardUserBinding
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel
import com.opensource.svgaplayer.SvgaCallback as SVGACallback
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import viewutil.gone
import viewutil.visible

class GuardUserDialog : BaseDialogFragment(R.layout.dialog_guard_guard_user) {

    private val binding: DialogGuardGuardUserBinding by viewBinding(DialogGuardGuardUserBinding::bind)

    private val guardViewModel: GuardViewModel by activityViewModels { CoupleViewModelFactory() }

    /**
     * Filled from the fragment arguments by Router.inject in onCreate, and passed to protectUser
     * when guard is tapped.
     */
    var uid = 0L

    var name: String? = null

    /**
     * Set when the guard request is sent and never cleared, so later guard taps do nothing and
     * close stops dismissing.
     */
    private var status = false

    /**
     * Dim used by resetWindowAttributes; the runnable passes this value minus 0.1, which is 0.6
     * while the field stays 0.7.
     */
    private var dimAmount: Float = 0.7f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    private val runnable = Runnable {
        setWindowAttributes(dimAmount - 0.1f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending dim callback so it does not run after the fragment is destroyed.
        runnable.removeUiCallbacks()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        guardViewModel.getProtectSignal().observe(viewLifecycleOwner) {
            dismiss()
        }
        guardViewModel.getGuardianSignal().observe(viewLifecycleOwner) {
            playHeartCollectSvga()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.dimAmount = dimAmount
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    /**
     * The argument only decides whether to go on (below 0.1 returns); the window dim is always set
     * to 0, then runnable is posted to run after 100 ms.
     */
    private fun setWindowAttributes(dimAmount: Float) {
        if (dimAmount < 0.1f) {
            return
        }
        val window = dialog?.window ?: return
        val lp = window.attributes
        lp.dimAmount = 0f
        window.attributes = lp
        runnable.postUiDelayed(100L)
    }

    override fun initViews() {
        super.initViews()

        binding.btnClose.setOnClickListener {
            if (!status) {
                dismiss()
            }
        }
        binding.btnGuard.setOnClickListener {
            if (status) {
                return@setOnClickListener
            }
            status = true
            guardViewModel.protectUser(uid)
        }

        val content = ResourceUtils.getString(R.string.couple_guard_user_desc, name ?: "")
        val builder = SpannableStringBuilder(content)
        // A null name searches for an empty string, which gives 0, so the check skips colouring; a
        // name at index 0 is skipped too. Example: content "Protect Ann?" with name "Ann" gives
        // start 8 and a span from 8 to 11.
        val start: Int = content.indexOf(name ?: "")
        if (start > 0) {
            val span =
                ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF7253))
            builder.safeSetSpan(span, start, start + (name?.length ?: 0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvGuardUserDesc.text = builder
    }

    private fun playHeartCollectSvga() {
        binding.animBg.visible()
        // At progress 0.2 the dim is cleared and the card background hidden, at 0.9 the switch
        // signal fires, and when playback finishes the dialog dismisses.
        binding.animBg.callback = object : SVGACallback {
            override fun onFinished() {
                if (!this@GuardUserDialog.isFragmentAlive()) {
                    return
                }
                dismiss()
            }

            override fun onStep(frame: Int, progress: Double) {
                if (!this@GuardUserDialog.isFragmentAlive()) {
                    return
                }
                runOnUiThread {
                    if (progress == 0.2) {
                        setWindowAttributes(dimAmount)
                        binding.clGuardGuardUserBg.gone()
                    } else if (progress == 0.9) {
                        guardViewModel.triggerSwitchSignal()
                    }
                }
            }

            override fun onStop() {
            }

            override fun onPause() {
            }
        }
        // Decoding finishes later, so onComplete checks the fragment is alive before touching
        // views; on a decode error nothing plays and onFinished never dismisses.
        parser.decodeFromAssets("guard_love_collect.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!this@GuardUserDialog.isFragmentAlive()) {
                    return
                }
                val drawable = SVGADrawable(videoItem)
                // A single loop means onFinished follows one playthrough.
                binding.animBg.loops = 1
                binding.animBg.setImageDrawable(drawable)
                binding.animBg.startAnimation()
            }

            override fun onError() {
            }
        })
    }
}
