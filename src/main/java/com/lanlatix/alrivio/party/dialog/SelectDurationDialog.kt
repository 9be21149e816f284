/*
 * Shows a bottom-sheet wheel of hour durations from 1 up to a maximum and reports the one the user
 * confirms. newInstance stores the preset and the maximum in the arguments bundle and keeps the
 * listener in a field. onCreate reads the bundle back before initViews builds the wheel, so the
 * list length and the starting position both come from those arguments. The wheel listener keeps
 * selectDurationIndex current, and confirm turns that zero-based index back into hours.
 */
package com.lanlatix.alrivio.party.dialog

import android.os.Bundle
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.databinding.DialogSelectDurationBinding

class SelectDurationDialog : BottomDialogFragment(R.layout.dialog_select_duration) {
    /**
     * 用于设置默认选中的时间，单位：小时
     */
    private var selectDuration: Int = 1

    /**
     * 用于设置可选择最大时间，单位：小时
     */
    private var maxDuration: Int = 48

    /**
     * Zero-based position in durationList, where entry i stands for i + 1 hours.
     */
    private var selectDurationIndex = 0

    private var selectDurationCallback: DurationPickListener? = null

    private val binding by ViewBindingDelegates.viewBinding(this, DialogSelectDurationBinding::bind)


    private var durationList = mutableListOf<String>()

    override fun initViews() {
        super.initViews()
        // Builds one formatted label per hour, so a maximum of 48 gives 48 entries and index 0
        // means 1 hour.
        for (i in 1..maxDuration) {
            // 时长
            durationList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_hours, i))
        }
        binding.wheelDuration.setEntries(durationList)
        binding.wheelDuration.setOnWheelChangedListener { picker, _, index ->
            selectDurationIndex = index
        }
        // A preset outside 1..maxDuration falls back to the first entry and keeps index 0.
        if (selectDuration in 1..maxDuration) {
            // A preset of 3 hours maps to index 2.
            selectDurationIndex = selectDuration - 1
        }
        binding.wheelDuration.setCurrentIndex(selectDurationIndex)

        binding.btnConfirm.setOnClickListener {
            // Hours are recovered as index + 1, so index 2 reports 3 together with its label.
            selectDurationCallback?.onDurationPicked(selectDurationIndex + 1, durationList[selectDurationIndex])
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val KEY_SELECTED_DURATION = "key_selected_duration"
        private const val KEY_MAX_DURATION = "key_max_duration"

        fun newInstance(
            selectedDuration: Int,
            maxDuration: Int,
            callback: DurationPickListener
        ) = SelectDurationDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_SELECTED_DURATION, selectedDuration)
                putInt(KEY_MAX_DURATION, maxDuration)
            }
            selectDurationCallback = callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These defaults apply only when no arguments bundle is attached; a bundle without the key
        // makes getInt return 0, which initViews treats as out of range.
        selectDuration = arguments?.getInt(KEY_SELECTED_DURATION) ?: 1
        maxDuration = arguments?.getInt(KEY_MAX_DURATION) ?: 48
    }

}
