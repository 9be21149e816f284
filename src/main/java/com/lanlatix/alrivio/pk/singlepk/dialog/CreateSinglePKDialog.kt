/*
 * Bottom dialog that lets the user pick a PK duration from a row of selectable options, then opens
 * an invite dialog carrying that duration in seconds. It starts with default times. When the view
 * model's config loads successfully, those times are replaced, the selection is cleared, confirm
 * is disabled and the option views are rebuilt. A tap on an option enables confirm.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import cf.TimeOptions
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModelFactory
import df.DialogCreateSinglePkBinding
import df.TimeOptionItemBinding
import app.settings.Result2 as Resource2

class CreateSinglePKDialog : BottomDialogFragment(R.layout.dialog_create_single_pk) {

    private val binding: DialogCreateSinglePkBinding by viewBinding(DialogCreateSinglePkBinding::bind)

    private val singlePKViewModel by viewModels<SinglePKViewModel> { SinglePKViewModelFactory() }

    // Selected PK duration in seconds
    private var curSelectTime = 0

    private var times: ArrayList<Int> = TimeOptions.defaultTimes()

    private val timeSelectBindings = mutableListOf<TimeOptionItemBinding>()
    /**
     * Clears both the binding list and the container before inflating, so each index in
     * timeSelectBindings matches the same index in times, which onTimeSelect relies on.
     */
    private fun addTimes() {
        timeSelectBindings.clear()
        binding.timeContainer.removeAllViews()
        times.forEachIndexed { index, time ->
            val timeSelectItemBinding = TimeOptionItemBinding.inflate(layoutInflater, binding.root, false)
            // Times are in seconds and integer-divided into minutes, so 300 shows 5 and 90 shows
            // 1.
            timeSelectItemBinding.root.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_minutes, time / 60)
            // After a config load curSelectTime is 0, so no item starts selected unless a time
            // equals 0.
            timeSelectItemBinding.root.isSelected = time == curSelectTime
            binding.timeContainer.addView(timeSelectItemBinding.root)
            timeSelectBindings.add(timeSelectItemBinding)
            timeSelectItemBinding.root.setOnClickListener {
                onTimeSelect(index)
            }
        }
    }

    /**
     * Marks only the tapped index as selected and stores its time, which is read again from times
     * on every loop pass.
     */
    private fun onTimeSelect(selIdx: Int) {
        timeSelectBindings.forEachIndexed { index, binding ->
            binding.root.isSelected = selIdx == index
            curSelectTime = times[selIdx]
        }
        binding.confirmBtn.isEnabled = true
    }

    override fun initViews() {
        super.initViews()
        if (ScreenUtil.isRtl()) {
            binding.timeContainer.gravity = Gravity.RIGHT
        }
        addTimes()
        binding.recordBtn.setOnClickListener {
            Router.getFragment<BaseDialogFragment>("/pk/single_pk_record")?.show(childFragmentManager)
        }
        // The invite dialog is shown on the current activity's manager rather than this dialog's
        // child manager, so dismiss() does not take it down. Nothing happens if the current
        // activity is not a FragmentActivity.
        binding.confirmBtn.setOnClickListener {
            (AppUtil.currentActivity() as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                Router.getFragment<BaseDialogFragment>("/pk/invite_single_pk")?.also { fragment ->
                    val bundle = Bundle()
                    bundle.putInt("extra_single_pk_time", curSelectTime)
                    fragment.arguments = bundle
                }?.also { fragment -> fragment.show(fm) }
                dismiss()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        singlePKViewModel.getSinglePKConfig().observe(viewLifecycleOwner) { f ->
            if (f is Resource2.Success) {
                times = f.data.times as ArrayList<Int>
                // Resets the selection so that confirm stays disabled until the user picks one of
                // the new times.
                curSelectTime = 0
                binding.confirmBtn.isEnabled = false
                addTimes()
            } else if (f is Resource2.Failure) {

            }
        }
    }
}
