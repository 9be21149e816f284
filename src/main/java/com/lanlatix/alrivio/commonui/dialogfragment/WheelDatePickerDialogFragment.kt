/*
 * Shows a bottom-sheet wheel picker for year, month and day, plus hour and minute in one mode,
 * limited to the span between a "current" moment (now shifted by a minute offset) and a "target"
 * moment (that moment shifted by days or months). Arguments go into a Bundle in newInstance and
 * are read back by parseIntent; initDataPicker then computes both bounds, clamps the initial time
 * and fills the year list. Each wheel list is rebuilt by a cascade: updateMonthList calls
 * updateDayList, which calls updateHourList, which calls updateMinuteList. Each step reads the
 * shared select*, curr* and target* fields. On confirm the chosen fields become a millisecond
 * timestamp, passed with a formatted string to the callback.
 */
package com.lanlatix.alrivio.commonui.dialogfragment

import android.os.Bundle
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DateFormats
import com.lanlatix.frame.util.DateTimeUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.data.DatePickerType
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.databinding.FragmentWheelDatePickersBinding
import viewutil.visible
import java.util.Calendar
import java.util.Date

class WheelDatePickerDialogFragment : BottomDialogFragment(R.layout.fragment_wheel_date_pickers) {

    companion object {
        val SIMPLE_NAME: String = WheelDatePickerDialogFragment::class.java.simpleName
        private const val EXTRA_INIT_DATE = "extra_init_date"
        private const val EXTRA_TARGET_MONTH_SCOPE = "extra_target_month_scope"
        private const val EXTRA_TARGET_DAY_SCOPE = "extra_target_day_scope"
        private const val EXTRA_CURR_MINUTE_SCOPE = "extra_curr_minute_scope"
        private const val EXTRA_TIPS = "extra_tips"
        private const val EXTRA_TYPE = "extra_type"

        /**
         * Nullable scopes and type are written only when non-null. parseIntent reads them with
         * getInt, so a null argument arrives as 0 rather than as the default shown here. For
         * example, targetMonthScope = null together with the default day scope 0 makes the target
         * bound equal the current bound.
         */
        fun newInstance(
            initDate: Long = System.currentTimeMillis(),
            tips: String? = null,
            targetMonthScope: Int? = -2,
            targetDayScope: Int? = 0,
            currMinuteScope: Int? = 0,
            type: Int? = DatePickerType.YMD.ordinal
        ): WheelDatePickerDialogFragment {
            val fragment = WheelDatePickerDialogFragment()
            val bundle = Bundle()
            targetMonthScope?.let { bundle.putInt(EXTRA_TARGET_MONTH_SCOPE, it) }
            targetDayScope?.let { bundle.putInt(EXTRA_TARGET_DAY_SCOPE, it) }
            currMinuteScope?.let { bundle.putInt(EXTRA_CURR_MINUTE_SCOPE, it) }
            bundle.putLong(EXTRA_INIT_DATE, initDate)
            bundle.putString(EXTRA_TIPS, tips)
            type?.let { bundle.putInt(EXTRA_TYPE, it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Receives the confirmed selection as epoch milliseconds, with text from
     * DateTimeUtil.formatDateTime in the YMDHM type and from DateFormats.formatDate otherwise.
     */
    interface SelectBirthdayCallback {
        fun onDateSelected(timestampMillis: Long, dateFormat: String)
    }

    /**
     * Assigned by the caller after newInstance; when it is null, confirming still dismisses the
     * dialog without reporting anything.
     */
    var selectBirthdayCallback: SelectBirthdayCallback? = null

    private val binding: FragmentWheelDatePickersBinding by viewBinding(WheelDatePickerDialogFragmentBindingClosure2)

    /**
     * Current wheel selection. Months are 1-based here and are converted to Calendar's 0-based
     * month only where a Calendar is set.
     */
    private var selectYear = 0
    private var selectMonth = 0
    private var selectDay = 0
    private var selectHour = 0
    private var selectMinute = 0
    /**
     * Offsets read from arguments: minutes added to now for the current bound, and days that, when
     * non-zero, replace targetMonthScope as the offset to the target bound.
     */
    private var currMinuteScope = 0
    private var targetDayScope = 0
    private var currYear = 0
    private val yearList = mutableListOf<String>()
    /**
     * Pairs the 1-based month number with its display name, so a wheel index maps back to a month
     * number.
     */
    private val monthList = mutableListOf<Pair<Int, String>>()
    private val monthIntList = mutableListOf<Int>()
    private val dayList = mutableListOf<String>()

    private var hourList = mutableListOf<String>()
    private var minuteList = mutableListOf<String>()
    private var initTimestamp = System.currentTimeMillis()
    private var targetMonthScope = -2
    override val dimAmount: Float = 0.2f
    private var targetYear = 1970
    /**
     * The curr* and target* fields are the two bounds computed in initDataPicker; these initial
     * values are overwritten there before any list is built.
     */
    private var currMonth = 1
    private var targetMonth = 1
    private var currDay = 1
    private var targetDay = 1
    private var targetHour = 1
    private var targetMinute = 1
    private var currHour = 1
    private var currMinute = 1

    private var type = DatePickerType.YMD.ordinal
    private var tips: String? = null


    /**
     * Appends one month entry. Values 1 to 11 map to their own names, and every other value, 12
     * included, appends December paired with 12.
     */
    private fun inflateMonthList(month: Int) {
        when (month) {
            1 -> {
                monthList.add(Pair(1, ResourceUtil.getString(R.string.commonui_january)))
            }

            2 -> {
                monthList.add(Pair(2, ResourceUtil.getString(R.string.commonui_february)))
            }

            3 -> {
                monthList.add(Pair(3, ResourceUtil.getString(R.string.commonui_march)))
            }

            4 -> {
                monthList.add(Pair(4, ResourceUtil.getString(R.string.commonui_april)))
            }

            5 -> {
                monthList.add(Pair(5, ResourceUtil.getString(R.string.commonui_may)))
            }

            6 -> {
                monthList.add(Pair(6, ResourceUtil.getString(R.string.commonui_june)))
            }

            7 -> {
                monthList.add(Pair(7, ResourceUtil.getString(R.string.commonui_july)))
            }

            8 -> {
                monthList.add(Pair(8, ResourceUtil.getString(R.string.commonui_august)))
            }

            9 -> {
                monthList.add(Pair(9, ResourceUtil.getString(R.string.commonui_september)))
            }

            10 -> {
                monthList.add(Pair(10, ResourceUtil.getString(R.string.commonui_october)))
            }

            11 -> {
                monthList.add(Pair(11, ResourceUtil.getString(R.string.commonui_november)))
            }

            else -> {
                monthList.add(Pair(12, ResourceUtil.getString(R.string.commonui_december)))
            }
        }
    }

    private fun initDataPicker() {
        val instance = Calendar.getInstance()
        // Shifting now by currMinuteScope moves the current bound; for example, 30 makes the
        // earliest selectable minute half an hour ahead.
        if (currMinuteScope != 0) {
            instance.add(Calendar.MINUTE, currMinuteScope)
        }
        currYear = instance.get(Calendar.YEAR)
        currMonth = instance.get(Calendar.MONTH) + 1
        currDay = instance.get(Calendar.DAY_OF_MONTH)
        currHour = instance.get(Calendar.HOUR_OF_DAY)
        currMinute = instance.get(Calendar.MINUTE)
        val currentTimestamp = instance.timeInMillis
        // A non-zero day offset takes precedence and the month offset is then ignored. With the
        // defaults (-2 months, 0 days) the target lies two months before the current bound, so the
        // range runs backwards in time.
        if (targetDayScope != 0) {
            instance.add(Calendar.DAY_OF_MONTH, targetDayScope)
        } else {
            instance.add(Calendar.MONTH, targetMonthScope)
        }

        targetYear = instance.get(Calendar.YEAR)
        targetMonth = instance.get(Calendar.MONTH) + 1
        targetDay = instance.get(Calendar.DAY_OF_MONTH)
        targetHour = instance.get(Calendar.HOUR_OF_DAY)
        targetMinute = instance.get(Calendar.MINUTE)
        val targMaxMillis = instance.timeInMillis
        // Fall back to the current time when the initial date lies outside the selectable range
        if (targMaxMillis > currentTimestamp) {
            // The test depends on which side of the current bound the target lies; an initial time
            // exactly on either bound is kept.
            if (currentTimestamp > initTimestamp || initTimestamp > targMaxMillis) {
                initTimestamp = currentTimestamp
            }
        } else {
            if (currentTimestamp < initTimestamp || initTimestamp < targMaxMillis) {
                initTimestamp = currentTimestamp
            }
        }
        // The select* fields start from the initial time, possibly clamped above, and they drive
        // the first build of every list.
        instance.time = Date(initTimestamp)
        selectYear = instance.get(Calendar.YEAR)
        selectMonth = instance.get(Calendar.MONTH) + 1
        selectDay = instance.get(Calendar.DAY_OF_MONTH)
        selectHour = instance.get(Calendar.HOUR_OF_DAY)
        selectMinute = instance.get(Calendar.MINUTE)

        // Years run from the earlier bound to the later one inclusive. A range two months back
        // from month 1 therefore yields two entries, and yearList.size < 2 elsewhere means both
        // bounds share a year.
        if (targetYear < currYear) {
            for (i in targetYear..currYear) {
                yearList.add(i.toString())
            }
        } else {
            for (i in currYear..targetYear) {
                yearList.add(i.toString())
            }
        }
    }

    /**
     * Rebuilds the day wheel for selectYear/selectMonth and then cascades to the hour wheel. The
     * when matches selectMonth by month number only, and its targetMonth branch is tested first,
     * so when both bounds fall in the same month that branch handles it.
     */
    private fun updateDayList() {
        // getActualMaximum gives the real length of selectYear/selectMonth, for example 29 for
        // month 2 of a leap year. It feeds the ranges below. Day 1 is set first, so today's day
        // of month cannot roll a shorter month over into the next.
        val maxDay = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, selectYear)
            set(Calendar.MONTH, selectMonth - 1)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)

        dayList.clear()
        try {
            when (selectMonth) {
                targetMonth -> {
                    if (targetMonth <= currMonth) {
                        if (yearList.size < 2) {
                            if (targetDayScope != 0) {
                                // With a day offset inside one month the list spans the two bound
                                // days in calendar order. For example, targetDayScope -5 with
                                // current day 20 lists days 15..20, and +5 lists 20..25.
                                val firstDay = if (targetDayScope > 0) currDay else targetDay
                                val lastDay = if (targetDayScope > 0) targetDay else if (targetMonth == currMonth) currDay else maxDay
                                if (firstDay <= lastDay) {
                                    for (i in firstDay..lastDay) {
                                        dayList.add(i.toString())
                                    }
                                }
                            } else {
                                // A month offset within a single year lists from targetDay to the
                                // end of the month.
                                if (targetDay <= maxDay) {
                                    for (i in targetDay..maxDay) {
                                        dayList.add(i.toString())
                                    }
                                }
                            }
                        } else {
                            // The bounds lie in different years here: a day offset lists
                            // 1..targetDay, and a month offset lists currDay to the month end.
                            if (targetDayScope != 0) {
                                if (1 <= targetDay) {
                                    for (i in 1..targetDay) {
                                        dayList.add(i.toString())
                                    }
                                }
                            } else {
                                if (currDay <= maxDay) {
                                    for (i in currDay..maxDay) {
                                        dayList.add(i.toString())
                                    }
                                }
                            }
                        }
                    } else if (targetYear > currYear) {
                        if (1 <= targetDay) {
                            for (i in 1..targetDay) {
                                dayList.add(i.toString())
                            }
                        }
                    } else {
                        if (currDay <= maxDay) {
                            for (i in currDay..maxDay) {
                                dayList.add(i.toString())
                            }
                        }
                    }
                }

                // Reached only when selectMonth equals currMonth but differs from targetMonth.
                currMonth -> {
                    if (targetMonth <= currMonth) {
                        if (yearList.size < 2) {
                            if (1 <= currDay) {
                                for (i in 1..currDay) {
                                    dayList.add(i.toString())
                                }
                            }
                        } else {

                            if (currDay <= maxDay) {
                                for (i in currDay..maxDay) {
                                    dayList.add(i.toString())
                                }
                            }
                        }
                    } else if (targetYear > currYear) {
                        if (currDay <= maxDay) {
                            for (i in currDay..maxDay) {
                                dayList.add(i.toString())
                            }
                        }
                    } else {
                        if (1 <= currDay) {
                            for (i in 1..currDay) {
                                dayList.add(i.toString())
                            }
                        }
                    }
                }

                else -> {
                    if (1 <= maxDay) {
                        for (i in 1..maxDay) {
                            dayList.add(i.toString())
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            dayList.clear()
            if (1 <= maxDay) {
                for (i in 1..maxDay) {
                    dayList.add(i.toString())
                }
            }
        }

        // The hour list below is built with the selectDay held before any wheel change. The
        // listeners set selectDay afterwards and call updateHourList again.
        binding.wheelDay.setEntries(dayList)
        updateHourList()
    }

    /**
     * On the current day the hours start at currHour, and on the target day they end at
     * targetHour; for example, target hour 14 gives the 15 entries 0..14. Any other day shows
     * 0..23. Day and month are compared, but year is not. When current and target share a day, the
     * first test picks currHour and the second then lists 0..currHour.
     */
    private fun updateHourList() {
        hourList.clear()
        val start = if (selectDay == currDay && selectMonth == currMonth) {
            currHour
        } else if (selectDay == targetDay && selectMonth == targetMonth) {
            targetHour
        } else {
            0
        }
        if (selectDay == targetDay && selectMonth == targetMonth) {
            if (start >= 0) {
                (0..start).forEach {
                    hourList.add(it.toString())
                }
            }
        } else {
            for (i in start..23) {
                hourList.add(i.toString())
            }
        }

        binding.wheelHour.setEntries(hourList)
        updateMinuteList()
    }

    /**
     * Follows the same scheme as updateHourList one level down, keyed on hour, day and month.
     * Entries are zero-padded to two digits, so 5 becomes "05", which toInt in the listeners
     * parses back to 5.
     */
    private fun updateMinuteList() {
        minuteList.clear()
        val start = if (selectHour == currHour && selectDay == currDay && selectMonth == currMonth) {
            currMinute
        } else if (selectHour == targetHour && selectDay == targetDay && selectMonth == targetMonth) {
            targetMinute
        } else {
            0
        }
        if (selectHour == targetHour && selectDay == targetDay && selectMonth == targetMonth) {
            if (start >= 0) {
                (0..start).forEach {
                    minuteList.add(if (it < 10) "0$it" else it.toString())
                }
            }
        } else {
            for (i in start..59) {
                minuteList.add(if (i < 10) "0$i" else i.toString())
            }
        }

        binding.wheelMinute.setEntries(minuteList)
    }

    /**
     * Within one year the months span the lower to the higher of currMonth and targetMonth. Across
     * years, the first year in yearList starts at the bound lying in it, the last year ends at the
     * other bound, and other years get 1..12. For example, current month 1 and target month 11 of
     * the prior year give 11..12 for the first year and 1..1 for the second.
     */
    private fun updateMonthList() {
        monthList.clear()
        val start = if (yearList.size < 2) {
            if (targetMonth > currMonth) {
                currMonth
            } else {
                targetMonth
            }
        } else {
            if (currYear < targetYear) {
                if (selectYear.toString() == yearList.getOrNull(0)) {
                    currMonth
                } else {
                    1
                }
            } else {
                if (selectYear.toString() == yearList.getOrNull(0)) {
                    targetMonth
                } else {
                    1
                }
            }
        }

        val end = if (yearList.size < 2) {
            if (targetMonth > currMonth) {
                targetMonth
            } else {
                currMonth
            }
        } else {
            if (currYear < targetYear) {
                if (selectYear != targetYear) {
                    12
                } else {
                    targetMonth
                }
            } else {
                if (selectYear != currYear) {
                    12
                } else {
                    currMonth
                }
            }
        }

        for (i in start..end) {
            inflateMonthList(i)
        }
        // Only the names go to the wheel; the month number is recovered by index from monthList in
        // the listener and in initViews.
        binding.wheelMonth.setEntries(monthList.map { it.second })
        updateDayList()
    }

    /**
     * Order matters here. Arguments must be parsed before initDataPicker computes the bounds, and
     * updateMonthList must have cascaded through every list before setCurrentIndex looks up the
     * initial select* values in them.
     */
    override fun initViews() {
        // 解析初始化参数
        parseIntent()

        initDataPicker()

        binding.tvTips.text = tips
        binding.wheelYear.setEntries(yearList)
        updateMonthList()
        binding.wheelYear.setCurrentIndex(yearList.indexOf(selectYear.toString()))
        binding.wheelMonth.setCurrentIndex(monthList.indexOfFirst { it.first == selectMonth })
        binding.wheelDay.setCurrentIndex(dayList.indexOf(selectDay.toString()))
        binding.wheelHour.setCurrentIndex(hourList.indexOf(selectHour.toString()))
        binding.wheelMinute.setCurrentIndex(
            minuteList.indexOf(
                if (selectMinute < 10)
                    "0$selectMinute"
                else
                    selectMinute.toString()
            )
        )

        // Only the YMDHM type widens the date wheels, shows the hour and minute wheels and listens
        // to them. In other types hour and minute keep their initial values, which the confirm
        // button does not use.
        if (type == DatePickerType.YMDHM.ordinal) {
            binding.wheelDay.setItemWidth(100)
            binding.wheelMonth.setItemWidth(200)
            binding.wheelYear.setItemWidth(200)
            binding.wheelHour.visible()
            binding.wheelMinute.visible()
            binding.wheelHour.setOnWheelChangedListener { _, _, index ->
                selectHour = hourList.getOrNull(index)?.toInt() ?: 0
                updateMinuteList()
                // After the minute list is rebuilt, the selection resets to its first entry, and
                // an empty list yields 0.
                selectMinute = minuteList.getOrNull(0)?.toInt() ?: 0
            }
            binding.wheelMinute.setOnWheelChangedListener { _, _, index ->
                selectMinute = minuteList.getOrNull(index)?.toInt() ?: 0
            }
        }
        // updateMonthList already cascades down, but it uses the previous selectMonth, selectDay
        // and selectHour. Each lower update is therefore repeated after the first entry is
        // selected, so every list is rebuilt against the new choice.
        binding.wheelYear.setOnWheelChangedListener { _, _, index ->
            selectYear = yearList.getOrNull(index)?.toInt() ?: 0
            updateMonthList()
            selectMonth = monthList.getOrNull(0)?.first ?: 0
            updateDayList()
            selectDay = dayList.getOrNull(0)?.toInt() ?: 0
            updateHourList()
            selectHour = hourList.getOrNull(0)?.toInt() ?: 0
            updateMinuteList()
            selectMinute = minuteList.getOrNull(0)?.toInt() ?: 0
        }
        // The same reset pattern as the year listener, one level lower: day, hour and minute each
        // snap to the first entry of their rebuilt list.
        binding.wheelMonth.setOnWheelChangedListener { _, _, index ->
            selectMonth = monthList.getOrNull(index)?.first ?: 0
            updateDayList()
            selectDay = dayList.getOrNull(0)?.toInt() ?: 0
            updateHourList()
            selectHour = hourList.getOrNull(0)?.toInt() ?: 0
            updateMinuteList()
            selectMinute = minuteList.getOrNull(0)?.toInt() ?: 0
        }
        binding.wheelDay.setOnWheelChangedListener { _, _, index ->
            selectDay = dayList.getOrNull(index)?.toInt() ?: 0
            updateHourList()
            selectHour = hourList.getOrNull(0)?.toInt() ?: 0
            updateMinuteList()
            selectMinute = minuteList.getOrNull(0)?.toInt() ?: 0
        }

        // clear() zeroes every field, so seconds and milliseconds are always 0. Outside YMDHM the
        // result is midnight of the chosen day in the default time zone.
        binding.btnConfirm.setOnClickListener {
            val instance = Calendar.getInstance()
            instance.clear()
            if (type == DatePickerType.YMDHM.ordinal) {
                instance.set(selectYear, selectMonth - 1, selectDay, selectHour, selectMinute)
            } else {
                instance.set(selectYear, selectMonth - 1, selectDay)
            }
            val select = instance.timeInMillis
            selectBirthdayCallback?.onDateSelected(select, if (type == DatePickerType.YMDHM.ordinal) DateTimeUtil.formatDateTime(select) else DateFormats.formatDate(select))
            dismiss()
        }
    }

    /**
     * Bundle getInt and getLong return 0 for absent keys, so missing scopes and type become 0. A
     * missing or non-positive initial date falls back to now.
     */
    private fun parseIntent() {
        arguments?.let {
            initTimestamp = it.getLong(EXTRA_INIT_DATE)
        }
        arguments?.let {
            targetMonthScope = it.getInt(EXTRA_TARGET_MONTH_SCOPE)
        }
        arguments?.let {
            targetDayScope = it.getInt(EXTRA_TARGET_DAY_SCOPE)
        }
        arguments?.let {
            currMinuteScope = it.getInt(EXTRA_CURR_MINUTE_SCOPE)
        }
        arguments?.let {
            type = it.getInt(EXTRA_TYPE)
        }
        if (initTimestamp <= 0) {
            initTimestamp = System.currentTimeMillis()
        }
        // tips stays null unless a non-null string was stored.
        arguments?.getString(EXTRA_TIPS)?.let {
            tips = it
        }
    }
}
