package com.lanlatix.frame.commonui.widget

/**
 * One row of a switch list: its [title], whether its switch is on, and the [data] it stands for.
 */
class CheckableListItem<T>(val title: String, private var checked: Boolean, val data: T) {

    fun isChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
