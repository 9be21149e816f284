package entry

import com.lanlatix.alrivio.module.room.data.DiffableItem

/**
 * A section title of the room play center (games, party, activity tools).
 */
data class TitleEntry(val title: String) : DiffableItem
