/*
 * Profile display helpers: a percent formatter, an age calculation from a birth timestamp, and a
 * text view extension that styles a gender badge.
 */
package media

import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.data.Gender
import java.util.Calendar
import java.util.Locale

/**
 * Null or negative input gives "-". Otherwise a fraction is scaled by 100, so 0.1234 becomes
 * "12.3%", and Locale.US keeps the dot as the decimal mark.
 */
fun formatPercent(percent: Double?): String {
    return if (percent == null || percent < 0) {
        "-"
    } else {
        String.format(Locale.US, "%.1f%%", percent * 100)
    }
}

fun getAge(birthDate: Long): Int {
    val nowCalendar = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
    val nowYear = nowCalendar[Calendar.YEAR]

    val calendar = Calendar.getInstance().apply { timeInMillis = birthDate }
    var age = nowYear - calendar[Calendar.YEAR]
    // Moves the birth moment into the current year. If that moment is still after now, the
    // birthday has not come yet and one year is taken off, so someone born in mid-June 2000 and
    // checked in March 2024 gets 24 - 1 = 23.
    calendar.set(Calendar.YEAR, nowYear)
    if (nowCalendar.before(calendar)) {
        age--
    }
    return age
}

fun AppCompatTextView.setGenderStyle(gender: Gender, age: String) {
    when (gender) {
        Gender.MALE -> {
            setBackgroundResource(R.drawable.common_sex_male_bg)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
        }

        Gender.FEMALE -> {
            setBackgroundResource(R.drawable.common_sex_female_bg)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
        }

        Gender.NO_INIT -> {
            setBackgroundResource(0)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        }

        else -> {
            // do nothing
        }
    }
    text = age
    // With no age text there is nothing to space the icon from, so the padding is removed.
    if (age.isEmpty()) {
        compoundDrawablePadding = 0
    }
}
