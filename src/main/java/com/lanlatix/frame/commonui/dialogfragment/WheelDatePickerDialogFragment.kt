/*
 * A bottom-sheet dialog for choosing a date, or a date with hour and minute, inside a window that
 * runs between a "current" moment (now plus a minute offset) and a target moment a number of
 * months or days away from it. create packs the options into fragment arguments. initViews reads
 * them back, derives the current, target and selected fields, then fills the wheels in the order
 * year, month, day, hour, minute, with each update method calling the next. Wheel listeners write
 * the select fields, rebuild the lists below and reset each lower selection to its first entry.
 * Confirm turns the select fields into a timestamp, passes it with formatted text to
 * selectBirthdayCallback and dismisses.
 */
package com.lanlatix.frame.commonui.dialogfragment

import android.os.Bundle
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.FragmentWheelDatePickersBinding
import com.lanlatix.frame.commonui.dialogfragment.data.DatePickerType
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.formatDate
import com.lanlatix.frame.util.formatDateTime
import viewutil.visible
import java.util.Calendar
import java.util.Date

class WheelDatePickerDialogFragment : BottomDialogFragment(R.layout.fragment_wheel_date_pickers) {
    companion object {
        private const val EXTRA_TARGET_MONTH_SCOPE = "extra_target_month_scope"
        private const val EXTRA_TARGET_DAY_SCOPE = "extra_target_day_scope"
        private const val EXTRA_CURR_MINUTE_SCOPE = "extra_curr_minute_scope"
        private const val EXTRA_INIT_DATE = "extra_init_date"
        private const val EXTRA_TIPS = "extra_tips"
        private const val EXTRA_TYPE = "extra_type"
        private val SIMPLE_NAME = WheelDatePickerDialogFragment::class.java.simpleName

        fun getSimpleName() = SIMPLE_NAME

        /**
         * A null scope or type is left out of the bundle, so parseIntent's getInt reads 0 for it
         * rather than the field default. The default month scope of -2 puts the target two months
         * before the current moment.
         */
        fun create(
            initDate: Long = System.currentTimeMillis(),
            tips: String? = null,
            targetMonthScope: Int? = -2,
            targetDayScope: Int? = 0,
            currMinuteScope: Int? = 0,
            type: Int? = DatePickerType.YMD.ordinal
        ) = WheelDatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                targetMonthScope?.let { putInt(EXTRA_TARGET_MONTH_SCOPE, it) }
                targetDayScope?.let { putInt(EXTRA_TARGET_DAY_SCOPE, it) }
                currMinuteScope?.let { putInt(EXTRA_CURR_MINUTE_SCOPE, it) }
                putLong(EXTRA_INIT_DATE, initDate)
                putString(EXTRA_TIPS, tips)
                type?.let { putInt(EXTRA_TYPE, it) }
            }
        }
    }

    private val binding: FragmentWheelDatePickersBinding by viewBinding(WheelDatePickerDialogFragmentBindingClosure2)

    /**
     * Months added to the current moment to get the target; it is used only while targetDayScope
     * is 0, and a negative value puts the target in the past.
     */
    private var targetMonthScope: Int = -2
    private var targetDayScope: Int = 0
    private var currMinuteScope: Int = 0
    private var initTimestamp  = System.currentTimeMillis()
    private var tips: String? = null

    /**
     * The current moment after currMinuteScope is applied; months here and in the target and
     * select groups are 1-based.
     */
    private var currYear = 0
    private var currMonth = 1
    private var currDay = 1
    private var currHour = 1
    private var currMinute = 1

    /**
     * The other end of the selectable window, derived from the current moment in initDataPicker.
     */
    private var targetYear = 1921
    private var targetMonth = 1
    private var targetDay = 1
    private var targetHour = 1
    private var targetMinute = 1

    /**
     * The moment shown on the wheels and returned on confirm; the list builders read these to
     * decide their ranges.
     */
    private var selectYear = 0
    private var selectMonth = 0
    private var selectDay = 0
    private var selectHour = 0
    private var selectMinute = 0

    private var type = DatePickerType.YMD.ordinal

    /**
     * Every year from the earlier to the later end of the window inclusive, in ascending order.
     */
    private val yearList = mutableListOf<String>()
    /**
     * Pairs the 1-based month number with its display name, so a month wheel index maps back to a
     * number.
     */
    private val monthList = mutableListOf<Pair<Int, String>>()
    private val monthIntList = mutableListOf<Int>()
    private val dayList = mutableListOf<String>()
    private var hourList = arrayListOf<String>()
    /**
     * Minute entries are zero-padded to two digits, while hour entries are not; index lookups must
     * use the same formats.
     */
    private var minuteList = arrayListOf<String>()

    var selectBirthdayCallback: BirthdaySelectListener? = null

    override val dimAmount: Float = 0.2f

    /**
     * Appends one month entry; any value outside 1..11 is added as December.
     */
    private fun inflateMonthList(month: Int) {
        when(month) {
            1 -> monthList.add(Pair(1, ResourceUtils.getString(R.string.commonui_january)))
            2 -> monthList.add(Pair(2, ResourceUtils.getString(R.string.commonui_february)))
            3 -> monthList.add(Pair(3, ResourceUtils.getString(R.string.commonui_march)))
            4 -> monthList.add(Pair(4, ResourceUtils.getString(R.string.commonui_april)))
            5 -> monthList.add(Pair(5, ResourceUtils.getString(R.string.commonui_may)))
            6 -> monthList.add(Pair(6, ResourceUtils.getString(R.string.commonui_june)))
            7 -> monthList.add(Pair(7, ResourceUtils.getString(R.string.commonui_july)))
            8 -> monthList.add(Pair(8, ResourceUtils.getString(R.string.commonui_august)))
            9 -> monthList.add(Pair(9, ResourceUtils.getString(R.string.commonui_september)))
            10 -> monthList.add(Pair(10, ResourceUtils.getString(R.string.commonui_october)))
            11 -> monthList.add(Pair(11, ResourceUtils.getString(R.string.commonui_november)))
            else -> monthList.add(Pair(12, ResourceUtils.getString(R.string.commonui_december)))
        }
    }

    private fun initDataPicker() {
        val calendar = Calendar.getInstance()
        // Calendar.add carries over, so a minute offset can also move the current day, month or
        // year.
        if (currMinuteScope != 0) calendar.add(Calendar.MINUTE, currMinuteScope)
        currYear = calendar[Calendar.YEAR]
        currMonth = calendar[Calendar.MONTH] + 1
        currDay = calendar[Calendar.DAY_OF_MONTH]
        currHour = calendar[Calendar.HOUR_OF_DAY]
        currMinute = calendar[Calendar.MINUTE]

        val currentTimestamp = calendar.timeInMillis

        // A nonzero day scope wins over the month scope. Example: current month 3, day 15, month
        // scope -2 gives target month 1, day 15, with the same hour and minute; Calendar.add
        // clamps the day to the target month's length.
        if (targetDayScope != 0) calendar.add(Calendar.DAY_OF_MONTH, targetDayScope)
        else calendar.add(Calendar.MONTH, targetMonthScope)
        targetYear = calendar[Calendar.YEAR]
        targetMonth = calendar[Calendar.MONTH] + 1
        targetDay = calendar[Calendar.DAY_OF_MONTH]
        targetHour = calendar[Calendar.HOUR_OF_DAY]
        targetMinute = calendar[Calendar.MINUTE]

        val targetTimestamp = calendar.timeInMillis

        // An initial time outside the current..target range falls back to the current time
        if (targetTimestamp > currentTimestamp) {
            // For a future target the initial time must lie in [current, target]; otherwise, in
            // the else branch, it must lie in [target, current].
            if (currentTimestamp > initTimestamp || initTimestamp > targetTimestamp) initTimestamp = currentTimestamp
        } else {
            if (currentTimestamp < initTimestamp || initTimestamp < targetTimestamp) initTimestamp = currentTimestamp
        }

        calendar.time = Date(initTimestamp)
        selectYear = calendar[Calendar.YEAR]
        selectMonth = calendar[Calendar.MONTH] + 1
        selectDay = calendar[Calendar.DAY_OF_MONTH]

        selectHour = calendar[Calendar.HOUR_OF_DAY]
        selectMinute = calendar[Calendar.MINUTE]

        // The list is ascending whichever way the window points; current year Y with target Y-1
        // gives [Y-1, Y].
        if (targetYear < currYear)
            for (i in targetYear..currYear) yearList.add(i.toString())
        else
            for (i in currYear..targetYear) yearList.add(i.toString())
    }

    private fun parseIntent() {
        // Bundle.getInt yields 0 for an absent key, so an omitted scope becomes 0.
        arguments?.let { initTimestamp = it.getLong(EXTRA_INIT_DATE) }
        arguments?.let { targetMonthScope = it.getInt(EXTRA_TARGET_MONTH_SCOPE) }
        arguments?.let { targetDayScope = it.getInt(EXTRA_TARGET_DAY_SCOPE) }
        arguments?.let { currMinuteScope = it.getInt(EXTRA_CURR_MINUTE_SCOPE) }
        arguments?.let { type = it.getInt(EXTRA_TYPE) }
        // A missing or non-positive initial time becomes now.
        if (initTimestamp <= 0) initTimestamp = System.currentTimeMillis()
        arguments?.let { it.getString(EXTRA_TIPS)?.run { tips = this } }
    }

    /**
     * Rebuilds the day wheel for selectMonth of selectYear and then cascades to hours. Branches
     * compare only the month number, and the targetMonth branch is checked before currMonth.
     * Example: current month 3, day 15, target month 1, day 15: selecting month 1 gives 15..31,
     * and selecting month 3 gives 1..15.
     */
    private fun updateDayList() {
        val cal = Calendar.getInstance()
        // Day 1 first, so today's day of month cannot roll a shorter month over into the next.
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.YEAR] = selectYear
        cal[Calendar.MONTH] = selectMonth - 1
        // Length of the selected month, e.g. 29 for February in a leap year.
        val maxDay = cal.getActualMaximum(Calendar.DATE)
        dayList.clear()
        try {
            when (selectMonth) {
                targetMonth -> {
                    if (targetMonth > currMonth) {
                        if (1 <= maxDay) for (i in 1..maxDay) dayList.add(i.toString())
                    } else {
                        if (targetDayScope != 0) {
                            if (currDay <= targetDay) for (i in currDay..targetDay) dayList.add(i.toString())
                        } else
                            if (targetDay <= maxDay) for (i in targetDay..maxDay) dayList.add(i.toString())
                    }
                }
                currMonth -> {
                    if (targetMonth > currMonth) {
                        if (currDay <= maxDay) for (i in currDay..maxDay) dayList.add(i.toString())
                    } else {
                        if (1 <= currDay) for (i in 1..currDay) dayList.add(i.toString())
                    }
                }
                else -> {
                    if (1 <= maxDay) for (i in 1..maxDay) dayList.add(i.toString())
                }
            }
        } catch (e: Exception) {
            // After any exception the full month is offered.
            dayList.clear()
            if (1 <= maxDay) for (i in 1..maxDay) dayList.add(i.toString())
        }

        binding.wheelDay.setEntries(dayList)

        updateHourList()
    }

    /**
     * The bound is currHour on the current day, targetHour on the target day, otherwise 0; days
     * match on day and month only. On the target day the list runs from 0 up to the bound; on any
     * other day it runs from the bound to 23. Example: target day with targetHour 10 gives 0..10.
     */
    private fun updateHourList() {
        hourList.clear()
        val curHour = when {
            selectDay == currDay && selectMonth == currMonth -> currHour
            selectDay == targetDay && selectMonth == targetMonth -> targetHour
            else -> 0
        }
        if (selectDay == targetDay && selectMonth == targetMonth) {
            if (curHour>=0) for (i in 0..curHour) hourList.add(i.toString())
        } else {
            if (curHour<24) for (i in curHour..23) hourList.add(i.toString())
        }
        binding.wheelHour.setEntries(hourList)

        updateMinuteList()
    }

    /**
     * Same scheme as hours, one level down: matching also needs the hour. The target hour runs
     * 0..targetMinute, and any other hour runs from its bound to 59, padded as "00".."59".
     */
    private fun updateMinuteList() {
        minuteList.clear()
        val curMinute = when {
            selectHour == currHour && selectDay == currDay && selectMonth == currMonth -> currMinute
            selectHour == targetHour && selectDay == targetDay && selectMonth == targetMonth -> targetMinute
            else -> 0
        }
        if (selectHour == targetHour && selectDay == targetDay && selectMonth == targetMonth) {
            if (curMinute >= 0) for (i in 0..curMinute) minuteList.add(if (i < 10) "0$i" else i.toString())
        } else {
            if (curMinute < 60) for (i in curMinute..59) minuteList.add(if (i < 10) "0$i" else i.toString())
        }
        binding.wheelMinute.setEntries(minuteList)
    }

    /**
     * With one year the range spans currMonth and targetMonth in ascending order. With several,
     * the first year in yearList runs targetMonth..12 and later years run 1..currMonth. Example:
     * current month 1, target month 11 of the prior year: the prior year gives 11..12, the current
     * year gives 1..1.
     */
    private fun updateMonthList(){
        monthList.clear()
        val minMonth = when {
            yearList.size < 2 -> if(targetMonth > currMonth) currMonth else targetMonth
            selectYear.toString() == yearList[0] -> targetMonth
            else -> 1
        }
        val maxMonth = when {

            yearList.size < 2 -> if(targetMonth > currMonth) targetMonth else currMonth
            selectYear.toString() == yearList[0] -> 12
            else -> currMonth
        }
        for (i in minMonth..maxMonth) inflateMonthList(i)
        binding.wheelMonth.setEntries(monthList.map { it.second })

        updateDayList()
    }

    /**
     * parseIntent must run before initDataPicker, which reads the scopes, and updateMonthList
     * fills every lower list before the index lookups below; indexOf gives -1 when a selection is
     * absent.
     */
    override fun initViews() {
        parseIntent()
        initDataPicker()

        binding.tvTips.text = tips

        binding.wheelYear.setEntries(yearList)
        updateMonthList()

        binding.wheelYear.setCurrentIndex(yearList.indexOf(selectYear.toString()))
        binding.wheelMonth.setCurrentIndex(monthList.indexOfFirst { it.first == selectMonth })
        binding.wheelDay.setCurrentIndex(dayList.indexOf(selectDay.toString()))
        binding.wheelHour.setCurrentIndex(hourList.indexOf(selectHour.toString()))
        // The minute is padded here to match minuteList's entries.
        binding.wheelMinute.setCurrentIndex(minuteList.indexOf(if (selectMinute<10) "0$selectMinute" else selectMinute.toString()))

        if (type == DatePickerType.YMDHM.ordinal) {
            // Narrows the date wheels to make room for the hour and minute wheels, which are shown
            // and wired only in this mode.
            binding.wheelDay.layoutParams.width = 100
            binding.wheelMonth.layoutParams.width = 200
            binding.wheelYear.layoutParams.width = 200
            binding.wheelHour.visible()
            binding.wheelMinute.visible()

            // A new hour rebuilds the minutes and resets the selection to the first minute
            // allowed.
            binding.wheelHour.setOnWheelChangedListener { _, _, newIndex ->
                selectHour = hourList[newIndex].toInt()
                updateMinuteList()
                selectMinute = minuteList[0].toInt()
            }
            binding.wheelMinute.setOnWheelChangedListener { _, _, newIndex ->
                selectMinute = minuteList[newIndex].toInt()
            }
        }

        // Each level must be reset before the next list is built, because every list reads the
        // select fields above it. updateMonthList already rebuilds the days using the old
        // selectMonth, so the days are rebuilt again once selectMonth is reset.
        binding.wheelYear.setOnWheelChangedListener { _, _, newIndex ->
            selectYear = yearList[newIndex].toInt()
            updateMonthList()

            selectMonth = monthList[0].first
            updateDayList()
            selectDay = dayList[0].toInt()
            updateHourList()
            selectHour = hourList[0].toInt()
            updateMinuteList()
            selectMinute = minuteList[0].toInt()
        }

        // A month change resets the day, hour and minute to the first entry of each rebuilt list.
        binding.wheelMonth.setOnWheelChangedListener { _, _, newIndex ->

            selectMonth = monthList[newIndex].first
            updateDayList()

            selectDay = dayList[0].toInt()
            updateHourList()
            selectHour = hourList[0].toInt()
            updateMinuteList()
            selectMinute = minuteList[0].toInt()
        }

        // A day change resets the hour and minute the same way.
        binding.wheelDay.setOnWheelChangedListener { _, _, newIndex ->

            selectDay = dayList[newIndex].toInt()
            updateHourList()

            selectHour = hourList[0].toInt()
            updateMinuteList()
            selectMinute = minuteList[0].toInt()
        }

        binding.btnConfirm.setOnClickListener {
            val cal = Calendar.getInstance()
            // clear() zeroes seconds and milliseconds, and in date-only mode also the hour and
            // minute, so the timestamp falls on an exact local minute or midnight.
            cal.clear()
            if (type == DatePickerType.YMDHM.ordinal) cal.set(selectYear, selectMonth - 1, selectDay, selectHour, selectMinute)
            else cal.set(selectYear, selectMonth - 1, selectDay)
            val finalTimestamp = cal.timeInMillis
            // The text uses date-time formatting in YMDHM mode and date-only formatting otherwise.
            selectBirthdayCallback?.onSelected(
                finalTimestamp, if (type == DatePickerType.YMDHM.ordinal) finalTimestamp.formatDateTime() else formatDate(finalTimestamp)
            )
            dismiss()
        }
    }

    /**
     * A fun interface, so callers can assign a lambda to selectBirthdayCallback.
     */
    fun interface BirthdaySelectListener {
        fun onSelected(timeMillis: Long, dateText: String)
    }
}
