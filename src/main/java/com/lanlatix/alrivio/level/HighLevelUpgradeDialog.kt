/*
 * Shows a full-screen upgrade notice for one level value and lets the user close it or open the
 * level detail screen for their own uid. onCreate calls Router.inject, initViews builds the texts
 * and button listeners from type, and onStart reapplies the window layout. If type stays null,
 * updateUi never runs, so the texts and buttons are never set up.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.profile.ProfileManager
import databinding.DialogLevelConstraintUpgradeBinding

class HighLevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_level_constraint_upgrade) {
    private val binding by viewBinding(DialogLevelConstraintUpgradeBinding::bind)
    /**
     * Level number used in both texts and passed on as level_reward_type; null skips all UI setup.
     */
    var type: Int? = null

    private fun resetDialogAttributes() {
        dialog?.apply {
            window?.apply {
                val layoutParams = attributes
                layoutParams.apply {
                    gravity = Gravity.TOP
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    dimAmount = 1.0f
                }
                // A transparent background lets the layout draw its own backdrop instead of the
                // default dialog frame.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes = layoutParams
            }
            // Outside touches do not close it, so the close and check buttons are the intended
            // ways out.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun updateUi(levelType: Int) {
        binding.tvLevel.text = ResourceUtils.getString(R.string.level_level_num_2, levelType.toString())
        binding.tvTitle.text = ResourceUtils.getString(R.string.level_upgrade_dialog_title, levelType.toString())
        binding.btnCheck.setOnClickListener {
            dismiss()
            activity?.let {
                // The activity is read after dismiss(); if the dialog is already detached,
                // navigation is skipped.
                Router.build(it, "/levelDetail")
                    .withLong("extra_uid", ProfileManager.getMyUid())
                    .withBoolean("level_dialog", true)
                    .withInt("level_reward_type", levelType)
                    .start()
            }
        }
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, ahead of the initViews call that reads type.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()

        type?.let { updateUi(it) }
    }
}
