/*
 * Shows a bottom-sheet picker with day, hour and minute wheels that starts at a given start
 * timestamp and reports the confirmed date-time. newInstance puts the preset and the start into
 * the arguments bundle, and onCreate reads them before initViews runs. initViews fills the three
 * lists, registers wheel listeners that keep the hour and minute from going earlier than the start
 * on the first day, and places the wheels on the preset or the start. Confirm rebuilds a Calendar
 * from the start plus the chosen day offset. It rejects results that are too far in the past and
 * otherwise passes the millis and a text label to the listener.
 */
package com.lanlatix.alrivio.party.dialog

import android.os.Bundle
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.party.databinding.DialogSelectStartTimeBinding
import toast.ToastUtil
import java.util.Calendar
import java.util.Date

class SelectStartTimeDialog : BottomDialogFragment(R.layout.dialog_select_start_time) {

    /**
     * 用于设置默认选中的时间
     */
    private var selectTimestamp: Long = 0
    /**
     * 用于设置可选择时间的弹窗开始时间时间
     */
    private var startTimestamp: Long = System.currentTimeMillis()

    private var dayList = listOf<String>()
    /**
     * Indexes into dayList, hourList and minuteList; the hour and minute indexes equal clock
     * values because both lists start at 0.
     */
    private var selectDayIndex = 0
    private var selectHourIndex = 0
    private var selectMinuteIndex = 0

    var selectCallback: StartTimePickListener? = null

    private val binding by ViewBindingDelegates.viewBinding(this, DialogSelectStartTimeBinding::bind)

    private val hourList = mutableListOf<String>()
    private val minuteList = mutableListOf<String>()

    /**
     * Hour and minute of startTimestamp, set in initViews; the wheel listeners compare against
     * them while the first day is selected.
     */
    private var startHours = 0
    private var startMinute = 0
    private var hasShowCanNotSelectToast = false

    companion object {
        /**
         * 可选择未来30天
         */
        private const val DAY_FUTURE_INTERVAL = 30
        private const val KEY_SELECTED_TIME = "key_selected_time"
        private const val KEY_START_TIME = "key_start_time"

        fun newInstance(selectedTime: Long, startTime: Long, callback: StartTimePickListener) =
            SelectStartTimeDialog().apply {
                arguments = Bundle().apply {
                    putLong(KEY_SELECTED_TIME, selectedTime)
                    putLong(KEY_START_TIME, startTime)
                }
                selectCallback = callback
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectTimestamp = arguments?.getLong(KEY_SELECTED_TIME) ?: 0
        // Without an arguments bundle the start becomes 0, which replaces the field's current-time
        // default.
        startTimestamp = arguments?.getLong(KEY_START_TIME) ?: 0
    }

    override fun initViews() {
        super.initViews()
        // Day labels cover DAY_FUTURE_INTERVAL days from the start, and index 0 is the start day
        // for the listeners and the confirm handler.
        dayList = DateFormatter.getFutureDayList(startTimestamp, DAY_FUTURE_INTERVAL)
        for (i in 0 until 24) {
            // 小时
            hourList.add(i.toString())
        }
        // Pads minutes to two digits, so 5 becomes "05" in the HH:mm label.
        for (i in 0 until 60) {
            // 分钟
            minuteList.add(if (i < 10) "0$i" else "$i")
        }
        binding.wheelDay.setEntries(dayList)
        binding.wheelHour.setEntries(hourList)
        binding.wheelMinute.setEntries(minuteList)

        binding.wheelDay.setOnWheelChangedListener { _, _, index ->
            selectDayIndex = index
        }
        binding.wheelHour.setOnWheelChangedListener { _, _, index ->
            // 0-今天
            if (selectDayIndex == 0 && index < startHours) {
                // With a start of 14:30, scrolling to hour 9 on the first day jumps back to 14,
                // and selectHourIndex keeps its earlier value.
                binding.wheelHour.setCurrentIndex(startHours)
                return@setOnWheelChangedListener
            }
            selectHourIndex = index
        }
        binding.wheelMinute.setOnWheelChangedListener { _, _, index ->
            // 0-今天
            if (selectDayIndex == 0 && selectHourIndex == startHours && index < startMinute) {
                // At the start hour on the first day, minute 10 snaps back to 30 for a start of
                // 14:30.
                binding.wheelMinute.setCurrentIndex(startMinute)
                return@setOnWheelChangedListener
            }
            selectMinuteIndex = index
        }
        // The listeners above are registered before startHours and startMinute are read here from
        // the start timestamp.
        val toDay = Calendar.getInstance()
        val startDate = Date(startTimestamp)
        toDay.time = startDate
        startHours = toDay.get(Calendar.HOUR_OF_DAY)
        startMinute = toDay.get(Calendar.MINUTE)

        selectDayIndex = 0
        // A preset is used only when it is after the start and fewer than 30 days away, and its
        // day distance becomes the day index; otherwise the wheels open at the start itself.
        if (selectTimestamp > 0) {
            val selectDate = Date(selectTimestamp)
            // 是否超过当前可选择的时间
            if (selectDate.after(startDate) && DateFormatter.daysBetween(startDate, selectDate) < DAY_FUTURE_INTERVAL) {
                selectDayIndex = DateFormatter.daysBetween(startDate, selectDate)
                toDay.time = selectDate
            }
        }
        // Hour and minute come from the preset if it was accepted, otherwise from the start.
        selectHourIndex = toDay.get(Calendar.HOUR_OF_DAY)
        selectMinuteIndex = toDay.get(Calendar.MINUTE)
        binding.wheelDay.setCurrentIndex(selectDayIndex)
        binding.wheelHour.setCurrentIndex(selectHourIndex)
        binding.wheelMinute.setCurrentIndex(selectMinuteIndex)

        binding.btnConfirm.setOnClickListener {
            val selectDate = Calendar.getInstance()
            selectDate.time = Date(startTimestamp)
            // The day offset is added to DAY_OF_YEAR, and Calendar's default lenient mode carries
            // any overflow into the next year.
            selectDate.set(Calendar.DAY_OF_YEAR, selectDate.get(Calendar.DAY_OF_YEAR) + selectDayIndex)
            selectDate.set(Calendar.HOUR_OF_DAY, selectHourIndex)
            selectDate.set(Calendar.MINUTE, selectMinuteIndex)
            selectDate.set(Calendar.SECOND, 0)
            selectDate.set(Calendar.MILLISECOND, 0)
            // Seconds were zeroed above, so a start of 14:30:45 still accepts 14:30, while
            // anything before 14:29:45 shows a toast and leaves the dialog open.
            if (selectDate.timeInMillis < startTimestamp - 60 * 1000) {
                ToastUtil.show(ResourceUtils.getString(R.string.party_activity_select_past_time))
                return@setOnClickListener
            }
            // Reports epoch millis and a label made of the day text, a space, the hour, a colon
            // and the padded minute, such as 14:05.
            selectCallback?.onStartTimePicked(
                selectDate.timeInMillis,
                dayList[selectDayIndex] + " " + hourList[selectHourIndex] + ":" + minuteList[selectMinuteIndex]
            )
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
