package entry

import com.lanlatix.alrivio.module.room.data.DiffableItem

/**
 * A play center row that takes the whole width of the grid and shows [text].
 */
data class FullRowEntry(val text: String) : DiffableItem
