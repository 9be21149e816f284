/*
 * Collects display options for a half-screen web page and turns them into a fragment created
 * through the router path "/web/half_screen". Each setter returns the builder so calls can be
 * chained, and createFragment copies the collected values into the fragment's arguments.
 */
package webhost

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo

/**
 * Webview底部Fragment的builder，
 */
class HalfScreenWebBuilder {
    /**
     * Stays 0 unless setHeight is called, and 0 is then passed on as the height argument.
     */
    private var height: Int = 0
    private var transparent: Boolean = false
    private var loadingUrl: String? = null
    private var offlineGameInfo: OfflineH5GameInfo? = null

    /**
     * Fragment半屏高度
     */
    fun setHeight(height: Int): HalfScreenWebBuilder {
        this.height = height
        return this
    }

    /**
     * 设置背景是否透明
     */
    fun setTransparent(transparent: Boolean): HalfScreenWebBuilder {
        this.transparent = transparent
        return this
    }

    /**
     * 设置H5页面LoadingUrl
     */
    fun setLoadingUrl(loadingUrl: String?): HalfScreenWebBuilder {
        this.loadingUrl = loadingUrl
        return this
    }

    /**
     * 设置游戏离线资源包信息
     */
    fun setOfflineGameInfo(offlineGameInfo: OfflineH5GameInfo?): HalfScreenWebBuilder {
        this.offlineGameInfo = offlineGameInfo
        return this
    }

    /**
     * Returns null when the router yields no fragment or the fragment does not implement
     * UrlShower. Otherwise the caller shows the page through showUrl.
     */
    fun createFragment(): UrlShower? {
        val fragment = RouterManager.createRouteInstance<Fragment>("/web/half_screen")
        if (fragment != null) {
            val bundle = Bundle()
            bundle.putInt("height", height)
            bundle.putBoolean("extra_transparent", transparent)
            bundle.putString("extra_loading_url", loadingUrl)
            bundle.putParcelable("extra_offline_h5_game_info", offlineGameInfo)
            fragment.arguments = bundle
        }
        return fragment as? UrlShower
    }
}
