package listener

import coupledata.InviteTypeItem

/**
 * Hears a tap on a row of the invite-type choice.
 */
interface ItemSelectListener {
    fun onItemSelected(item: InviteTypeItem)
}
