/*
 * Presents a bottom dialog with year, month and day wheels for choosing a birthday, opened through
 * newInstance with a millisecond timestamp. onCreate reads that timestamp, and initViews splits it
 * into selectYear, selectMonth and selectDay and fills the wheels. The wheel listeners keep those
 * three fields in step, and the day list is rebuilt whenever the year or month moves. Confirm
 * turns the fields back into a start-of-day timestamp plus a formatted string for
 * selectBirthdayCallback, then dismisses.
 */
package com.lanlatix.frame.commonui.widget.wheel

import android.os.Bundle
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ClipboardUtil
import databinding.FragmentBirthdayPickerBinding
import java.util.Calendar
import java.util.Date

class WheelBirthdayPickerDialogFragment : BottomDialogFragment(R.layout.fragment_birthday_picker) {

    companion object {
        private const val KEY_BIRTHDAY = "key_birthday"

        fun newInstance(mTime: Long): WheelBirthdayPickerDialogFragment {
            val fragment = WheelBirthdayPickerDialogFragment()
            val args = Bundle()
            args.putLong(KEY_BIRTHDAY, mTime)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(FragmentBirthdayPickerBinding::bind)
    private val yearList = ArrayList<String>()
    private val monthList = ArrayList<String>()
    private val dayList = ArrayList<String>()

    /**
     * selectMonth is 1-based (1..12), unlike Calendar.MONTH. selectYear and selectDay hold plain
     * calendar values.
     */
    var selectYear = 0
    var selectMonth = 0
    var selectDay = 0

    private var birthdayTimestamp: Long = System.currentTimeMillis()

    var selectBirthdayCallback: BirthdaySelectedListener? = null
    var nowYear = 0

    init {
        // Year entries run from 1921 up to the current year, so wheel index i means year 1921 + i.
        // Month labels come from string resources in calendar order, so index i means month i + 1.
        val calendar: Calendar = Calendar.getInstance()
        nowYear = calendar.get(Calendar.YEAR)
        for (year in 1921..nowYear) {
            yearList.add(year.toString())
        }
        monthList.add(ResourceUtils.getString(R.string.commonui_january))
        monthList.add(ResourceUtils.getString(R.string.commonui_february))
        monthList.add(ResourceUtils.getString(R.string.commonui_march))
        monthList.add(ResourceUtils.getString(R.string.commonui_april))
        monthList.add(ResourceUtils.getString(R.string.commonui_may))
        monthList.add(ResourceUtils.getString(R.string.commonui_june))
        monthList.add(ResourceUtils.getString(R.string.commonui_july))
        monthList.add(ResourceUtils.getString(R.string.commonui_august))
        monthList.add(ResourceUtils.getString(R.string.commonui_september))
        monthList.add(ResourceUtils.getString(R.string.commonui_october))
        monthList.add(ResourceUtils.getString(R.string.commonui_november))
        monthList.add(ResourceUtils.getString(R.string.commonui_december))
    }

    private fun updateDayList() {
        val calendar = Calendar.getInstance()
        // Day 1 first, so today's day of month cannot roll a shorter month over into the next.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // 设置需要获取具体天数的年月
        calendar.set(Calendar.YEAR, selectYear)
        // The 1-based selectMonth is converted back to Calendar's zero-based month.
        calendar.set(Calendar.MONTH, selectMonth - 1)
        // 获取指定年月中具体的天数
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Example: with the 31st selected, switching to April gives 30 entries and selectDay
        // becomes 30.
        dayList.clear()
        for (day in 1..days) {
            dayList.add(day.toString())
        }
        // selectDay is clamped to the new month's length, as the day wheel is.
        if (selectDay > days) selectDay = days
        binding.wheelDay.setEntries(dayList)
    }

    override fun initViews() {
        super.initViews()
        val date = Date(birthdayTimestamp)
        // birthdayTimestamp has already been filled from the arguments in onCreate, and it is
        // split into fields in the device's default time zone.
        val calendar = Calendar.getInstance()
        calendar.time = date
        selectYear = calendar.get(Calendar.YEAR)
        selectMonth = calendar.get(Calendar.MONTH) + 1
        selectDay = calendar.get(Calendar.DAY_OF_MONTH)

        binding.wheelYear.setEntries(yearList)
        binding.wheelMonth.setEntries(monthList)
        // Day entries depend on selectYear and selectMonth taken just above, and they must exist
        // before the day index is set below.
        updateDayList()
        // This reduces to selectYear - 1921. For example, the current year lands on the last
        // entry, yearList.size - 1.
        binding.wheelYear.setCurrentIndex(yearList.size - (nowYear - selectYear) - 1)
        binding.wheelMonth.setCurrentIndex(selectMonth - 1)
        binding.wheelDay.setCurrentIndex(selectDay - 1)
        binding.wheelYear.setOnWheelChangedListener { _, _, newValue ->
            selectYear = newValue + 1921
            updateDayList()
        }

        binding.wheelMonth.setOnWheelChangedListener { _, _, newValue ->
            selectMonth = newValue + 1
            updateDayList()
        }

        binding.wheelDay.setOnWheelChangedListener { _, _, newValue ->
            selectDay = newValue + 1
        }

        binding.btnConfirm.setOnClickListener {
            val date = Calendar.getInstance()
            // Seconds and milliseconds are set to zero, so timeInMillis is the start of the day.
            date.set(selectYear, selectMonth - 1, selectDay, 0, 0, 0)
            date.set(Calendar.MILLISECOND, 0)
            // The timestamp and the string come from the same Calendar, so the text always
            // describes the timestamp passed with it.
            selectBirthdayCallback?.onBirthdaySelected(date.timeInMillis, ClipboardUtil.formatDate(date.timeInMillis))
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing argument reads as 0, which, like any non-positive value, falls back to the
        // current time below.
        arguments?.let {
            birthdayTimestamp = it.getLong(KEY_BIRTHDAY)
        }
        if (birthdayTimestamp <= 0) {
            birthdayTimestamp = System.currentTimeMillis()
        }
    }

    interface BirthdaySelectedListener {
        fun onBirthdaySelected(
            timestamp: Long,
            formattedDateString: String
        )
    }

    override val dimAmount: Float
        get() = 0.2f
}
