/*
 * Runs on a clear action: shows a success toast, clears the view model's cache and then the web
 * cache, and resets the item's detail text.
 */
package com.lanlatix.alrivio.setting

import com.lanlatix.alrivio.webview.WebCacheHelper
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import toast.ToastUtil

internal class SettingActivityInitViewsClosure12x1(
    private val activity: SettingActivity,
    private val clearCacheItem: QMUICommonListItemView,
) : Function0<Unit> {
    override fun invoke() {
        // The toast is shown first, so it appears even if either clear call throws.
        ToastUtil.showToast(R.string.setting_clear_cache_success, 0)
        activity.settingViewModel.clearCache()
        WebCacheHelper.clearCache()
        // A fixed "0M" is shown; the size is not measured again.
        clearCacheItem.detailText = "0M"
    }
}
