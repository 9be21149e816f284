/*
 * Shows two wheels in a bottom dialog for picking an hour and a minute, and passes the picked
 * wheel indexes to a TimeSelectCallback on confirm. create() puts the starting values into the
 * arguments and onCreate reads them back. initViews fills the wheels and adds the listeners, and
 * loadData scrolls the wheels to the starting values. When the hour is 0, the minute wheel
 * switches to a list that starts at 01, so 0 hours 0 minutes cannot be picked.
 */
package com.lanlatix.alrivio.module.game.dialog.adapter

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.databinding.DialogPkSelectTimeBinding

class PKSelectTimeDialog : BottomDialogFragment(R.layout.dialog_pk_select_time) {
    companion object {
        private const val KEY_HOUR = "key_hour"
        private const val KEY_MINUTE = "key_minute"

        /**
         * Only the hour and minute go into the arguments Bundle. The callback is kept in a plain
         * field, so a dialog the system recreates has no callback, and confirm then only dismisses
         * it.
         */
        fun create(h: Int, m: Int, callback: TimeSelectCallback): PKSelectTimeDialog {
            val bundle = Bundle()
            bundle.putInt(KEY_HOUR, h)
            bundle.putInt(KEY_MINUTE, m)
            val dialog = PKSelectTimeDialog()
            dialog.arguments = bundle
            dialog.callback = callback
            return dialog
        }
    }

    private var initHour = 0
    private var initMinute = 0
    private var selectHourIndex = 0
    private var selectMinuteIndex = 0

    private val binding: DialogPkSelectTimeBinding by viewBinding(DialogPkSelectTimeBinding::bind)

    var callback: TimeSelectCallback? = null

    /**
     * In hourList (0–23) and minuteListNormal (00–59), the index equals the value. minuteList
     * holds 01–59, so its index is one less than the minute.
     */
    private val hourList = arrayListOf<String>()
    private val minuteListNormal = arrayListOf<String>()
    private val minuteList = arrayListOf<String>()

    private fun generateMinuteList(range: IntRange): List<String> {
        val list = mutableListOf<String>()
        for (m in range) {
            // Pads single digits to two characters: 7 becomes "07", and 42 stays "42".
            list.add(if (m < 10) "0$m" else "$m")
        }
        return list
    }

    override fun initViews() {
        super.initViews()
        for (h in 0 until 24) {
            hourList.add("$h")
        }
        minuteListNormal.addAll(generateMinuteList(0..59))
        minuteList.addAll(generateMinuteList(1..59))

        binding.hourWheel.setEntries(hourList)
        if (selectHourIndex == 0) {
            binding.minuteWheel.setEntries(minuteList)
        } else {
            binding.minuteWheel.setEntries(minuteListNormal)
        }

        binding.hourWheel.setOnWheelChangedListener { view, oldIndex, newIndex ->
            selectHourIndex = newIndex
            if (newIndex == 0) {
                // 0时的分钟数最少要1分钟
                binding.minuteWheel.setEntries(minuteList)
            } else {
                binding.minuteWheel.setEntries(minuteListNormal)
            }
        }
        binding.minuteWheel.setOnWheelChangedListener { view, oldIndex, newIndex ->
            selectMinuteIndex = newIndex
        }
        binding.confirmButton.setOnClickListener {
            // Sends indexes, not values. When the hour index is 0, the minute index points into
            // minuteList, so index 4 means 5 minutes.
            callback?.onTimeSelected(selectHourIndex, selectMinuteIndex)
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        binding.hourWheel.setCurrentIndex(initHour)
        if (initHour == 0){
            // Hour 0 uses minuteList, which starts at 1, so minute 5 is at index 4.
            binding.minuteWheel.setCurrentIndex(initMinute - 1)
        }else{
            binding.minuteWheel.setCurrentIndex(initMinute)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0.
        initHour = arguments?.getInt(KEY_HOUR, 0) ?: 0
        initMinute = arguments?.getInt(KEY_MINUTE, 0) ?: 0
    }
}
