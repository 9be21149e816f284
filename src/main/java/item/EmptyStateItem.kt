package item

import com.lanlatix.alrivio.backpack.data.BackpackListErrorEmptyType

/**
 * The only row of a backpack that holds nothing or failed to load.
 */
data class EmptyStateItem(val type: BackpackListErrorEmptyType) : BackpackListItem
