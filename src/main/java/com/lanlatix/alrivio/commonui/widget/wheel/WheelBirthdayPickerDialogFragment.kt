/*
 * Shows a bottom-sheet dialog with year, month and day wheels for picking a birthday no later than
 * eighteen years and one day before today. onCreate reads the start timestamp and mode from
 * arguments and fills the year list from 1970 up to the latest allowed year. initViews then places
 * the wheels and wires their listeners. Each year or month change rebuilds the month and day lists
 * so that no date past the limit is offered. The pick reaches selectBirthdayCallback on confirm,
 * or, in scroll mode, on every wheel change with the buttons hidden.
 */
package com.lanlatix.alrivio.commonui.widget.wheel

import android.os.Bundle
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DateFormats
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.databinding.FragmentBirthdayPickerBinding
import java.util.Calendar
import viewutil.ViewVisibilityUtils

class WheelBirthdayPickerDialogFragment : BottomDialogFragment(R.layout.fragment_birthday_picker) {

    companion object {

        /**
         * Packs the start birthday and mode into arguments for onCreate to read back; a birthday
         * of zero or below is later replaced by the current time.
         */
        fun newInstance(birthday: Long, mode: Int = MODE_SELECT) = WheelBirthdayPickerDialogFragment().also {
            it.arguments = Bundle().apply { putLong(KEY_BIRTHDAY, birthday); putInt(KEY_MODE, mode) }
        }

        private const val KEY_BIRTHDAY = "key_birthday"

        const val MODE_SELECT = 0
        const val MODE_SCROLL = 1

        private const val KEY_MODE = "key_mode"

        private const val AGE_LIMIT = 18
        private const val AGE_LIMIT_OFFSET = 1
    }

    interface BirthdaySelectedCallback {
        fun onBirthdaySelected(timestamp: Long, text: String)
    }

    private val binding by viewBinding(FragmentBirthdayPickerBinding::bind)

    private val yearList = mutableListOf<String>()
    private val monthList = mutableListOf<String>().apply {
        add(ResourceUtil.getString(R.string.commonui_january))
        add(ResourceUtil.getString(R.string.commonui_february))
        add(ResourceUtil.getString(R.string.commonui_march))
        add(ResourceUtil.getString(R.string.commonui_april))
        add(ResourceUtil.getString(R.string.commonui_may))
        add(ResourceUtil.getString(R.string.commonui_june))
        add(ResourceUtil.getString(R.string.commonui_july))
        add(ResourceUtil.getString(R.string.commonui_august))
        add(ResourceUtil.getString(R.string.commonui_september))
        add(ResourceUtil.getString(R.string.commonui_october))
        add(ResourceUtil.getString(R.string.commonui_november))
        add(ResourceUtil.getString(R.string.commonui_december))
    }
    /**
     * Holds either all twelve months or, in the latest allowed year, only the months up to the
     * limit month.
     */
    private var displayMonthList: List<String> = mutableListOf()

    private val dayList = mutableListOf<String>()

    private var birthdayTimestamp = System.currentTimeMillis()

    private var nowYear = 0
    private var selectYear = 0
    private var selectMonth = 0
    private var selectDay = 0
    private var mode = MODE_SELECT

    /**
     * Scratch calendar shared by updateMonthList, updateDayList and onDaySelected; only year,
     * month and day are set, so the time of day stays as it was when the calendar was created.
     */
    private val selectedCalendar = Calendar.getInstance()

    var selectBirthdayCallback: BirthdaySelectedCallback? = null

    override fun getDimAmount() = 0.2f

    /**
     * Latest allowed birthday: if today is 10 March of year Y, this gives 9 March of year Y minus
     * 18.
     */
    private fun getMaxCalendar() = Calendar.getInstance().apply {
        add(Calendar.YEAR, -AGE_LIMIT)
        add(Calendar.DAY_OF_MONTH, -AGE_LIMIT_OFFSET)
    }

    private fun isScrollMode() = mode == MODE_SCROLL

    private fun onDaySelected() {
        // selectMonth is 1-based while Calendar months are 0-based.
        selectedCalendar.set(selectYear, selectMonth - 1, selectDay)
        selectBirthdayCallback?.onBirthdaySelected(selectedCalendar.timeInMillis, DateFormats.formatDate(selectedCalendar.timeInMillis))
    }

    private fun updateDayList() {
        selectedCalendar.set(Calendar.YEAR, selectYear)
        selectedCalendar.set(Calendar.MONTH, selectMonth - 1)
        // Setting day 1 first keeps the calendar inside the chosen month, so that a day such as 31
        // does not roll a February date into March before getActualMaximum is read.
        selectedCalendar.set(Calendar.DAY_OF_MONTH, 1)
        dayList.clear()
        // In the limit month only days up to the limit day are listed; with a limit of 9 March,
        // choosing March of that year gives days 1 to 9.
        if (getMaxCalendar().get(Calendar.YEAR) == selectYear && getMaxCalendar().get(Calendar.MONTH) == selectMonth - 1) {
            for (day in 1..getMaxCalendar().get(Calendar.DAY_OF_MONTH)) {
                dayList.add("$day")
            }
        } else {
            for (day in 1..selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                dayList.add("$day")
            }
        }
        // selectDay is clamped to the new month's length, as the day wheel is.
        if (selectDay > dayList.size) selectDay = dayList.size
        binding.wheelDay.setEntries(dayList)
    }

    private fun updateMonthList() {
        selectedCalendar.set(Calendar.YEAR, selectYear)
        selectedCalendar.set(Calendar.MONTH, selectMonth - 1)
        if (getMaxCalendar().get(Calendar.YEAR) == selectYear) {
            // A limit month of March (index 2) gives subList(0, 3), so January to March.
            displayMonthList = monthList.subList(0, getMaxCalendar().get(Calendar.MONTH) + 1)
        } else {
            displayMonthList = monthList
        }
        binding.wheelMonth.setEntries(displayMonthList)
    }

    override fun initViews() {
        super.initViews()
        val tempCalendar = Calendar.getInstance()
        tempCalendar.timeInMillis = birthdayTimestamp
        // yearList runs from 1970 to maxYear, so this reduces to birth year minus 1970; for 1990
        // the index is 20.
        var initIndex = yearList.size - getMaxCalendar().get(Calendar.YEAR) + tempCalendar.get(Calendar.YEAR) - 1
        // A start date later than the limit is moved to the limit date and to the last year in the
        // list.
        if (birthdayTimestamp > getMaxCalendar().timeInMillis) {
            tempCalendar.timeInMillis = getMaxCalendar().timeInMillis
            initIndex = yearList.size - 1
        }

        selectYear = tempCalendar.get(Calendar.YEAR)
        selectMonth = tempCalendar.get(Calendar.MONTH) + 1
        selectDay = tempCalendar.get(Calendar.DAY_OF_MONTH)

        // The entries must be set before setCurrentIndex so that the indexes point into filled
        // lists.
        binding.wheelYear.setEntries(yearList)
        updateMonthList()
        updateDayList()

        binding.wheelYear.setCurrentIndex(initIndex)
        binding.wheelMonth.setCurrentIndex(selectMonth - 1)
        binding.wheelDay.setCurrentIndex(selectDay - 1)

        // Wheel indexes map to years by adding 1970, which matches the first entry of yearList.
        binding.wheelYear.setOnWheelChangedListener { _, _, newValue ->
            selectYear = newValue + 1970
            updateMonthList()
            updateDayList()
            if (isScrollMode()) {
                onDaySelected()
            }
        }
        binding.wheelMonth.setOnWheelChangedListener { _, _, newValue ->
            selectMonth = newValue + 1
            updateDayList()
            if (isScrollMode()) {
                onDaySelected()
            }
        }
        binding.wheelDay.setOnWheelChangedListener { _, _, newValue ->
            selectDay = newValue + 1
            if (isScrollMode()) {
                onDaySelected()
            }
        }

        // Confirm sends the current wheel selection before the dialog closes.
        binding.btnConfirm.setOnClickListener {
            onDaySelected()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // Scroll mode has no buttons, so the starting selection is reported at once.
        if (isScrollMode()) {
            ViewVisibilityUtils.gone(binding.btnCancel)
            ViewVisibilityUtils.gone(binding.btnConfirm)
            onDaySelected()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            birthdayTimestamp = it.getLong(KEY_BIRTHDAY)
        }
        if (birthdayTimestamp <= 0) {
            birthdayTimestamp = System.currentTimeMillis()
        }

        nowYear = Calendar.getInstance().get(Calendar.YEAR)
        // When maxYear is below 1970, yearList stays empty.
        val maxYear = getMaxCalendar().get(Calendar.YEAR)
        // 当前初始年份是1970
        if (maxYear >= 1970) {
            for (year in 1970..maxYear) {
                yearList.add("$year")
            }
        }

        // getInt returns 0 for a missing key, which equals MODE_SELECT.
        mode = arguments?.getInt(KEY_MODE) ?: MODE_SELECT
    }
}
