/*
 * Shows a full-screen popup for a newly earned medal, using the id, static and animated image URLs
 * and name passed in the fragment arguments. initViews reads those arguments and binds them, and
 * either button then dismisses the popup, the "go" button first routing to the medal screen. Every
 * dismissal ends in onDismiss, which hands this medalId to the medal manager so it can show the
 * next pending achievement, letting popups follow one another. onCreate sets a full-screen theme,
 * and onStart adjusts the dialog window once it exists.
 */
package com.lanlatix.alrivio.medal

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.medal.manager.getMedalManager
import com.lanlatix.alrivio.medal.view.setMedalUrl
import databinding.DialogMedalAchieveBinding

class MedalAchieveDialog : BaseDialogFragment(R.layout.dialog_medal_achieve) {

    private val binding by ViewBindingDelegates.viewBinding(this) {
        DialogMedalAchieveBinding.bind(it)
    }

    var medalId: Long? = null
    var medalUrl: String? = null
    var medalDynamicUrl: String? = null
    var medalName: String? = null

    override fun initViews() {
        super.initViews()
        // Bundle.getLong gives 0 when the key is missing, so medalId is null only when there are
        // no arguments at all.
        medalId = arguments?.getLong("extra_medal_id")
        medalUrl = arguments?.getString("extra_medal_url")
        // Bundle keys are case-sensitive, so the sender must use exactly this mixed-case key or
        // the animated URL stays null.
        medalDynamicUrl = arguments?.getString("extra_medal_dynamic_Url")
        medalName = arguments?.getString("extra_medal_name")
        // Null URLs are passed on as empty strings, so the medal view always gets non-null values.
        binding.vMedalView.setMedalUrl(medalUrl ?: "", medalDynamicUrl.orEmpty())
        binding.tvMedalName.text = medalName
        binding.btnGoMedal.setOnClickListener {
            // If the fragment is no longer attached, activity is null and the button only
            // dismisses.
            activity?.let {
                Router.injector.build(it, "/medal").start()
            }
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            com.lanlatix.alrivio.R.style.FullScreenDialogTheme
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for both buttons and any other dismissal, so the next record is requested even
        // when the user just closes the popup.
        getMedalManager().showNextMedalAchieveRecord(true, medalId)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val params = window.attributes
        params.gravity = Gravity.TOP
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // A dim amount of 1.0 fully darkens whatever lies behind the transparent window.
        params.dimAmount = 1.0f
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The changed attributes only take effect once they are assigned back to the window.
        window.attributes = params
        dialog.setCanceledOnTouchOutside(false)
    }
}
