package storeholder

import item.StoreItemWrapper

/**
 * Told which good of a pair was tapped.
 */
interface StoreItemSelectListener {
    fun onItemSelected(item: StoreItemWrapper)
}
