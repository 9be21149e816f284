package storeitem

import com.lanlatix.alrivio.store.data.StoreGoodsInfo
import item.StoreListItem

/**
 * A good on sale in a store list.
 */
data class StoreGoodItem(val info: StoreGoodsInfo) : StoreListItem
