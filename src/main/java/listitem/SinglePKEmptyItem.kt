package listitem

import com.lanlatix.alrivio.module.room.data.DiffableItem
import com.lanlatix.alrivio.pk.data.SinglePKEmptyType

/**
 * The placeholder row of a single PK list that has nothing to show.
 */
data class SinglePKEmptyItem(val type: SinglePKEmptyType) : DiffableItem
