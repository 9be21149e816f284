/*
 * A bottom dialog lets the user pick a date with year, month and day wheels, limited to the span
 * from two months before today up to today. initViews first runs parseIntent and then
 * initDataPicker, which set the allowed window and the preselected date. Next it fills the wheels
 * and wires their listeners. The fields selectYear and selectMonth are shared state.
 * updateMonthList and updateDayList rebuild the wheel entries from them, so a year change must
 * rebuild months before days. Confirm turns the selection into a midnight timestamp and passes it
 * to selectBirthdayCallback.
 */
package com.lanlatix.alrivio.rank.ranklist.fragment

import android.os.Bundle
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.util.formatDatePicker
import com.lanlatix.alrivio.rank.R
import gg.FragmentWheelDatePickerBinding
import java.util.Calendar
import java.util.Date

class WheelDatePickerDialogFragment : BottomDialogFragment(R.layout.fragment_wheel_date_picker) {

    companion object {
        val SIMPLE_NAME = WheelDatePickerDialogFragment::class.java.simpleName

        /**
         * The value is stored under "init_date", the key parseIntent reads back.
         */
        fun newInstance(initDate: Long): WheelDatePickerDialogFragment {
            val fragment = WheelDatePickerDialogFragment()
            val args = Bundle()
            args.putLong("init_date", initDate)
            fragment.arguments = args
            return fragment
        }
    }

    interface OnBirthdaySelectedListener {
        fun onBirthdaySelected(birthTime: Long, formatDate: String)
    }

    private val binding: FragmentWheelDatePickerBinding by ViewBindingDelegates.viewBinding(this, FragmentWheelDatePickerBinding::bind)
    private var selectYear: Int = 0
    private var selectMonth: Int = 0
    private var selectDay: Int = 0
    private val yearList = mutableListOf<String>()
    /**
     * monthList holds the labels and monthIntList the matching month numbers in the same order, so
     * one wheel index addresses both.
     */
    private val monthList = mutableListOf<String>()
    private val monthIntList = mutableListOf<Int>()
    private val dayList = mutableListOf<String>()
    private var currYear = 0
    private var minYear = 1921
    private var initTimestamp: Long = System.currentTimeMillis()
    private var currMonth = 1
    private var minMonth = 1
    private var currDay = 1
    private var minDay = 1

    override val dimAmount: Float = 0.2f

    private fun parseIntent() {
        arguments?.let {
            initTimestamp = it.getLong("init_date")
        }
        // Bundle.getLong returns 0 for a missing key, so a missing or non-positive argument falls
        // back to now.
        if (initTimestamp <= 0L) {
            initTimestamp = System.currentTimeMillis()
        }
    }

    private fun initDataPicker() {
        //获取系统时间 年月
        val calendar: Calendar = Calendar.getInstance()
        currYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to give 1..12, the numbering used by every
        // month list here.
        currMonth = calendar.get(Calendar.MONTH) + 1
        currDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Calendar.add carries across year boundaries. For example, 2024-01-10 becomes 2023-11-10,
        // so minYear is 2023 while currYear is 2024.
        calendar.add(Calendar.MONTH, -2)
        minYear = calendar.get(Calendar.YEAR)
        minMonth = calendar.get(Calendar.MONTH) + 1
        minDay = calendar.get(Calendar.DAY_OF_MONTH)

        // A start date earlier than the window is replaced by now, so the preselected date moves
        // to today.
        if (calendar.timeInMillis > initTimestamp) {
            initTimestamp = System.currentTimeMillis()
        }
        calendar.time = Date(initTimestamp)
        selectYear = calendar.get(Calendar.YEAR)
        selectMonth = calendar.get(Calendar.MONTH) + 1
        selectDay = calendar.get(Calendar.DAY_OF_MONTH)

        for (i in minYear..currYear) {
            yearList.add(i.toString())
        }
    }

    override fun initViews() {
        parseIntent()
        initDataPicker()
        binding.yearWheel.setEntries(yearList)
        updateMonthList()
        updateDayList()
        binding.yearWheel.currentIndex = selectYear - minYear
        binding.monthWheel.currentIndex = monthIntList.indexOf(selectMonth)
        binding.dayWheel.currentIndex = dayList.indexOf(selectDay.toString())
        binding.yearWheel.setOnWheelChangedListener { _, _, newIndex ->
            selectYear = yearList[newIndex].toInt()
            updateMonthList()
            selectMonth = monthIntList[0]
            updateDayList()
        }
        binding.monthWheel.setOnWheelChangedListener { _, _, newIndex ->
            selectMonth = monthIntList[newIndex]
            updateDayList()
        }
        binding.dayWheel.setOnWheelChangedListener { _, _, newIndex ->
            selectDay = dayList[newIndex].toInt()
        }
        binding.confirmButton.setOnClickListener {
            val cal = Calendar.getInstance()
            cal.clear()
            // clear() zeroes the time fields, so the timestamp is local midnight of the chosen
            // date. The month is passed zero-based.
            cal.set(selectYear, selectMonth - 1, selectDay)
            val timestamp = cal.timeInMillis
            // If no listener is set, the dialog only dismisses.
            selectBirthdayCallback?.onBirthdaySelected(timestamp, timestamp.formatDatePicker())
            dismiss()
        }
    }

    var selectBirthdayCallback: OnBirthdaySelectedListener? = null

    private fun updateMonthList() {
        monthList.clear()
        monthIntList.clear()
        // A single year means the window lies inside one year, giving months minMonth..currMonth.
        // For example, today 2024-03-15 gives January to March.
        if (yearList.size < 2) {
            //最大最小年
            for (i in minMonth..currMonth) {
                inflateMonthList(i)
            }
        } else {
            // With two years, the earlier one runs from minMonth to December and the later one
            // from January to currMonth. For example, 2023 gives 11 and 12, and 2024 gives 1.
            if (selectYear.toString() == yearList[0]) {
                for (i in minMonth..12) {
                    inflateMonthList(i)
                }
            } else {
                for (i in 1..currMonth) {
                    inflateMonthList(i)
                }
            }
        }
        binding.monthWheel.setEntries(monthList)
    }

    /**
     * Both lists are appended together. Any value not matched by 1 to 11 gets the December label,
     * and callers only pass 1..12.
     */
    private fun inflateMonthList(month: Int) {
        monthIntList.add(month)
        when (month) {
            1 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_january))
            2 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_february))
            3 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_march))
            4 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_april))
            5 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_may))
            6 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_june))
            7 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_july))
            8 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_august))
            9 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_september))
            10 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_october))
            11 -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_november))
            else -> monthList.add(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_december))
        }
    }

    /**
     * 更新天数选项
     */
    private fun updateDayList() {
        val calendar = Calendar.getInstance()
        // The day of month is set to 1 before year and month, so the month cannot roll over while
        // its actual maximum is computed.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.YEAR] = selectYear
        calendar[Calendar.MONTH] = selectMonth - 1
        //获取指定年月的最大日数：
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        dayList.clear()
        try {
            when (selectMonth) {
                // Only the month number is compared, not the year. For example, with today
                // 2024-03-15, January gives 15..31, March gives 1..15 and February gives 1..29.
                minMonth -> {
                    for (i in minDay..days) {
                        dayList.add(i.toString())
                    }
                }

                currMonth -> {
                    for (i in 1..currDay) {
                        dayList.add(i.toString())
                    }
                }

                else -> {
                    for (i in 1..days) {
                        dayList.add(i.toString())
                    }
                }
            }
        } catch (ex: Exception) {
            dayList.clear()
            for (i in 1..days) {
                dayList.add(i.toString())
            }
        }
        binding.dayWheel.setEntries(dayList)
    }
}
