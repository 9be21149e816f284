package listener

import app.ui.dialog.DialogCheckItem

/**
 * Told which item of a check dialog's list was tapped.
 */
interface DialogCheckListener {
    fun onItemClick(item: DialogCheckItem)
}
