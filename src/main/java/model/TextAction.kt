package model

import androidx.annotation.StringRes

/**
 * One action of an action sheet: the view id it reports, its text, and whether it can be tapped.
 */
data class TextAction(val id: Int, @StringRes val textRes: Int, val enabled: Boolean)
