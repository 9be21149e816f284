package com.lanlatix.alrivio.room.micseat.view.select.data

/**
 * One seated user in the gift receiver picker: [uid] on the seat at [micIndex] (-1 when the list
 * holds only the user outside any seat), and whether the user is picked.
 */
data class SelectMemberItem(
    val uid: Long,
    val micIndex: Int,
    var selected: Boolean,
)
