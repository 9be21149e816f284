package listener

import com.lanlatix.alrivio.backpack.UserPackageInfo

/**
 * The actions of the backpack's items, and its pull to refresh.
 */
interface PackageItemListener {
    fun onUseClick(packageInfo: UserPackageInfo)

    fun onSendClick(packageInfo: UserPackageInfo)

    fun onRefresh() {}
}
