/*
 * Declares a source of banner data, one LiveData list per BannerType, plus which types are
 * visible.
 */
package banner

import androidx.lifecycle.LiveData
import app.banner3.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType

interface BannerSource {
    fun getBannerData(): Map<BannerType, LiveData<List<BannerInfo>>>
    fun setVisibleBanners(dataTypes: List<BannerType>)
}
