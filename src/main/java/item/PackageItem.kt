package item

import com.lanlatix.alrivio.backpack.UserPackageInfo

/**
 * An item held in the backpack.
 */
data class PackageItem(val info: UserPackageInfo) : BackpackListItem
