/*
 * Orders members so that those whose uid is in the given set come first.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import com.lanlatix.alrivio.room.data.RoomMember

/**
 * 已选中的成员排在前面
 */
class SelectedFirstComparator(private val uids: Set<Long>) : Comparator<RoomMember> {
    override fun compare(first: RoomMember, second: RoomMember): Int {
        var selected1 = if (uids.contains(second.uid)) 1 else 0
        var selected2 = if (uids.contains(first.uid)) 1 else 0
        // The flags are compared with second before first on purpose. A selected first member
        // against an unselected second gives compareValues(0, 1) = -1, so it sorts earlier. Equal
        // flags give 0.
        return compareValues(selected1, selected2)
    }
}
