/*
 * A bottom-sheet dialog for picking an hour (0–23) and a minute, which returns the picked wheel
 * indices through a callback. newInstance puts the starting time in the arguments, onCreate reads
 * it back, initViews fills both wheels and wires their listeners, and loadData then moves the
 * wheels to the starting time. While hour 0 is picked, the minute wheel shows a list without "00",
 * so a minute index there is one below the minute it shows.
 */
package com.lanlatix.alrivio.game.miccharmpk.dialog

import android.os.Bundle
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.DialogMicCharmPkSelectTimeBinding

class MicCharmPKSelectTimeDialog : BottomDialogFragment(R.layout.dialog_mic_charm_pk_select_time){
    private val binding by viewBinding<DialogMicCharmPkSelectTimeBinding> { DialogMicCharmPkSelectTimeBinding.bind(it) }

    /**
     * The starting time read from the arguments; the two index fields below follow the wheels as
     * the user scrolls them.
     */
    private var initHour = 0
    private var initMinute = 0
    private var selectHourIndex = 0
    private var selectMinuteIndex = 0

    private val hourList = ArrayList<String>()
    private val minuteListNormal = ArrayList<String>()

    // Minutes used while hour 0 is selected: starts from 01
    private val minuteList = ArrayList<String>()
    /**
     * Kept only in this field and not in the arguments Bundle, unlike the starting time.
     */
    var callback: TimeSelectCallback? = null


    override fun initViews() {
        super.initViews()
        repeat(24){
            hourList.add("$it")
        }

        repeat(60){
            minuteListNormal.add(if (it < 10) "0$it" else "$it")
        }

        // Gives 59 entries, "01" to "59", so index i shows minute i+1.
        repeat(59){
            val minute = it + 1
            minuteList.add(if (minute < 10) "0$minute" else "$minute")
        }
        binding.hourWheel.setEntries(hourList)

        // No wheel has changed yet, so selectHourIndex is still 0 here and the list starting at
        // "01" is set first.
        if (selectHourIndex == 0) {
            binding.minuteWheel.setEntries(minuteList)
        } else {
            binding.minuteWheel.setEntries(minuteListNormal)
        }

        binding.hourWheel.setOnWheelChangedListener { _, _, newIndex ->
            selectHourIndex = newIndex

            if (newIndex == 0) {
                binding.minuteWheel.setEntries(minuteList)
            } else {
                binding.minuteWheel.setEntries(minuteListNormal)
            }
        }

        binding.minuteWheel.setOnWheelChangedListener { _, _, newIndex ->
            selectMinuteIndex = newIndex
        }

        binding.confirmBtn.setOnClickListener {
            // Sends indices, not minute values: minute index 4 shows "05" at hour 0 but "04" at
            // any other hour.
            callback?.onTimeSelected(selectHourIndex, selectMinuteIndex)
            dismiss()
        }

        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        binding.hourWheel.setCurrentIndex(initHour)

        // At hour 0 the minute list has no "00", so indices are shifted by one
        if (initHour == 0) {
            // For example, a starting time of 0:05 gives initMinute 5, which becomes index 4, the
            // entry "05".
            binding.minuteWheel.setCurrentIndex(initMinute-1)
        } else {
            binding.minuteWheel.setCurrentIndex(initMinute)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent, and the elvis operator covers arguments being
        // null.
        initHour = arguments?.getInt(KEY_HOUR) ?: 0
        initMinute = arguments?.getInt(KEY_MINUTE) ?: 0
    }

    companion object {

        private const val KEY_HOUR = "key_hour"
        private const val KEY_MINUTE = "key_minute"

        fun newInstance(
            initHour: Int,
            initMinute: Int,
            callback: TimeSelectCallback
        ): MicCharmPKSelectTimeDialog {
            val args = Bundle().apply {
                putInt(KEY_HOUR, initHour)
                putInt(KEY_MINUTE, initMinute)
            }
            val fragment = MicCharmPKSelectTimeDialog().apply {
                arguments = args
            }
            fragment.callback = callback
            return fragment
        }
    }
}
