package storeitem

import com.lanlatix.alrivio.store.data.StoreListErrorEmptyType
import item.StoreListItem

/**
 * The only row of a store list that failed to load or has no goods.
 */
data class StoreListErrorItem(val type: StoreListErrorEmptyType) : StoreListItem
