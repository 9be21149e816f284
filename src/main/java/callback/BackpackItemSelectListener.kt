package callback

import com.lanlatix.alrivio.backpack.UserPackageInfo

/**
 * Told when a backpack item cell of the gift panel is tapped.
 */
interface BackpackItemSelectListener {
    fun onBackpackItemSelected(userPackageInfo: UserPackageInfo)
}
