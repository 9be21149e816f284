package itemselect

import radio.RadioOptionItem

/**
 * Told the option a user taps.
 */
interface OnItemSelectListener {
    fun onItemSelect(item: RadioOptionItem)
}
