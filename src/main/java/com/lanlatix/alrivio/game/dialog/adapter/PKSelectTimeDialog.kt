/*
 * Shows a bottom dialog with an hour wheel and a minute wheel, and reports the chosen positions to
 * a callback. newInstance stores the starting hour and minute in the arguments, onCreate reads
 * them back, and loadData moves both wheels to them. Turning the hour wheel switches the minute
 * entries between a 00–59 list and a 01–59 list. Confirm passes the two wheel indices, not the
 * shown text, to the callback and closes the dialog.
 */
package com.lanlatix.alrivio.game.dialog.adapter

import android.os.Bundle
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.alrivio.game.export.R
import com.lanlatix.alrivio.databinding.DialogPkSelectTimeBinding
import com.lanlatix.alrivio.module.game.dialog.adapter.TimeSelectCallback as PKSelectTimeCallback

class PKSelectTimeDialog : BottomDialogFragment(R.layout.dialog_pk_select_time) {
    companion object {
        private const val KEY_HOUR = "key_hour"
        private const val KEY_MINUTE = "key_minute"
        /**
         * hour and minute go into the arguments Bundle, while callback is only set as a property
         * on the new instance.
         */
        fun newInstance(hour: Int, minute: Int, callback: PKSelectTimeCallback): PKSelectTimeDialog {
            val args = Bundle().apply {
                putInt(KEY_HOUR, hour)
                putInt(KEY_MINUTE, minute)
            }
            return PKSelectTimeDialog().apply {
                arguments = args
                this.callback = callback
            }
        }
    }
    private val binding : DialogPkSelectTimeBinding by viewBindings(DialogPkSelectTimeBinding::bind)
    private var initHour: Int = 0
    private var initMinute: Int = 0
    /**
     * These wheel positions are updated by the change listeners, and they are what confirm
     * reports.
     */
    private var selectHourIndex: Int = 0
    private var selectMinuteIndex: Int = 0
    private val hourList = arrayListOf<String>()
    private val minuteListNormal = arrayListOf<String>()
    /**
     * This list is used while hour index 0 is selected, so its index 0 means minute 1.
     */
    private val minuteList = arrayListOf<String>()
    var callback: PKSelectTimeCallback? = null

    override fun initViews() {
        super.initViews()
        for (i in 0..23) {
            hourList.add(i.toString())
        }
        minuteListNormal.addAll(generateMinuteList(0..59))
        minuteList.addAll(generateMinuteList(1..59))

        binding.hourWheel.setEntries(hourList)
        // With hour 0 selected, minute 0 is not offered
        if (selectHourIndex == 0) {
            binding.minuteWheel.setEntries(minuteList)
        } else {
            binding.minuteWheel.setEntries(minuteListNormal)
        }

        binding.hourWheel.setOnWheelChangedListener { view, oldVal, newVal ->
            selectHourIndex = newVal
            if (newVal == 0) {
                binding.minuteWheel.setEntries(minuteList)
            } else {
                binding.minuteWheel.setEntries(minuteListNormal)
            }
        }

        binding.minuteWheel.setOnWheelChangedListener { view, oldVal, newVal ->
            selectMinuteIndex = newVal
        }

        binding.confirmButton.setOnClickListener {
            // The indices are sent unchanged, so under hour 0 a minute index of 4 stands for "05".
            callback?.onTimeSelected(selectHourIndex, selectMinuteIndex)
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun generateMinuteList(range: IntRange): List<String> {
        // Single digits are zero-padded, so 7 becomes "07" and 12 stays "12".
        return range.map { if (it < 10) "0$it" else "$it" }
    }

    override fun loadData() {
        super.loadData()
        binding.hourWheel.currentIndex = initHour
        // The index is shifted by one for the 01–59 list, so initHour 0 with initMinute 5 gives
        // index 4, which shows "05".
        binding.minuteWheel.currentIndex = if (initHour == 0) initMinute - 1 else initMinute
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initHour = it.getInt(KEY_HOUR, 0)
            initMinute = it.getInt(KEY_MINUTE, 0)
        }
    }
}
