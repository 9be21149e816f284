package item

import com.lanlatix.alrivio.store.data.StoreGoodsInfo

/**
 * One good of a pair, as offered for choosing; [isSelected] marks the chosen one.
 */
class StoreItemWrapper(val info: StoreGoodsInfo, var isSelected: Boolean = false) : StoreListItem
