package entry

import com.lanlatix.alrivio.module.room.data.DiffableItem

/**
 * The line of the room play center that parts the room setting entry from the entries above it.
 */
object DividerEntry : DiffableItem
