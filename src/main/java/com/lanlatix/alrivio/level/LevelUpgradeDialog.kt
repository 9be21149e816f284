/*
 * Shows a full-screen level-up popup driven by a parcelable notify, which onCreate reads from the
 * fragment arguments under "upgrade_notify". initViews picks one of two variants. The reward
 * variant shows the reward label, and its button opens "/backpack". The plain variant's button
 * only closes. Both buttons report a click stat and then dismiss. Setup then fills the title with
 * the level and a gradient, schedules the badge scale-in, and posts a 10-second auto-dismiss.
 * onStart stretches the window, onResume reports a show event, and onDestroy cancels the pending
 * auto-dismiss.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.level.databinding.DialogLevelUpgradeBinding
import com.lanlatix.alrivio.level.stat.LevelWindowStatEvent
import dialogs.ShowableDialog
import viewutil.hide
import viewext.setGradient
import viewutil.show

@Suppress("DEPRECATION")
class LevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_level_upgrade), ShowableDialog {

    /**
     * Stays null when the arguments lack the parcelable. Every use goes through safe calls, so the
     * dialog still opens with the layout's default texts.
     */
    private var notify: LevelUpgradeNotify? = null

    private val binding by viewBinding(DialogLevelUpgradeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        notify = arguments?.getParcelable("upgrade_notify")
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

    override fun initViews() {
        super.initViews()
        // Comparing with true sends both a null flag and false to the plain close variant.
        if (notify?.issueReward == true) {
            binding.tvIssueReward.show()
            binding.tvAction.text = ResourceUtils.getString(R.string.level_upgrade_go_and_check)
            binding.tvAction.setOnClickListener {
                //统计数据上报
                with(LevelWindowStatEvent(CommonEventValue.Action.BTN_CLICK)) {
                    btnEvent.value = LevelWindowStatEvent.Btn.OK
                    report()
                }
                // If the fragment has no activity, navigation is skipped and only the dismiss
                // below runs.
                activity?.let {
                    Router.injector.build(it, "/backpack").start()
                }
                dismiss()
            }
            // With the reward flag set and a user level of 20, 30 or 50, the dialog dismisses
            // itself during setup. Other levels stay open.
            if (notify?.userInfo?.level == 20) {
                dismiss()
            } else if (notify?.userInfo?.level == 30) {
                dismiss()
            } else if (notify?.userInfo?.level == 50) {
                dismiss()
            }
        } else {
            binding.tvIssueReward.hide()
            binding.tvAction.text = ResourceUtils.getString(R.string.level_upgrade_close)
            binding.tvAction.setOnClickListener {
                //统计数据上报
                with(LevelWindowStatEvent(CommonEventValue.Action.BTN_CLICK)) {
                    btnEvent.value = LevelWindowStatEvent.Btn.OK
                    report()
                }
                dismiss()
            }
        }
        // The title and level view are filled only when notify is present. Otherwise the layout
        // defaults remain.
        notify?.let {
            val curLevel = it.curLevel.toString()
            binding.tvTitle.text = ResourceUtils.getString(R.string.level_upgrade_dialog_title, curLevel)
            // Stops 0f and 1f place the first color at the start of the gradient and the second at
            // its end.
            binding.tvTitle.setGradient(
                listOf(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD598),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF3DB)
                ), listOf(0f, 1f)
            )
            binding.vLevelView.setLevel(it.curLevel)
        }
        // Posting waits until the level view is laid out, so the center pivot of the scale
        // animation uses its real size.
        binding.vLevelView.post { playEnterAnim() }
        // Closes the dialog after 10,000 ms unless onDestroy removes the runnable first.
        postDelayed(dismissRunnable, 10_000)
    }

    /**
     * A single instance is needed so that removeCallbacks removes the same Runnable that initViews
     * posted.
     */
    private val dismissRunnable = Runnable { dismiss() }

    override fun onResume() {
        super.onResume()
        //统计数据上报
        with(LevelWindowStatEvent(CommonEventValue.Action.SHOW)) {
            pageEvent.value = LevelWindowStatEvent.PAGE.LEVEL_WINDOW
            report()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing it stops a delayed dismiss() from running against a fragment that is already
        // destroyed.
        removeCallbacks(dismissRunnable)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, once the dialog window exists, so the full-screen params are
        // reapplied each time.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        dialog?.let { dialog ->
            dialog.window?.let {
                val wlp = it.attributes
                wlp.gravity = Gravity.TOP
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT
                wlp.dimAmount = 1.0f
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Assigning the attributes back makes the window apply the changed gravity, size
                // and dim values.
                it.attributes = wlp
                dialog.setCanceledOnTouchOutside(false)
            }
        }
    }

    private fun playEnterAnim() {
        // The posted call can run after the dialog has closed. This guard skips touching the
        // binding in that case.
        if (!isActive) return
        binding.vLevelView.show()
        val scaleAnimation =
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 800
        // Keeps the view at full scale once the 800 ms animation ends.
        scaleAnimation.fillAfter = true
        binding.vLevelView.startAnimation(scaleAnimation)
    }

    fun dismissDialog() {
        dismiss()
    }
}
