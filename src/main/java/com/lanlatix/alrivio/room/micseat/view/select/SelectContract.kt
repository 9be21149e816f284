package com.lanlatix.alrivio.room.micseat.view.select

import com.lanlatix.alrivio.room.micseat.view.select.data.SelectMemberItem

/**
 * Told when a user in the receiver picker is tapped.
 */
interface SelectContract {
    fun onSelectItemClick(selectItem: SelectMemberItem)
}
