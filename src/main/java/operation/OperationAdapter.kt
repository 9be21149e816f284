/*
 * Creates each banner page as a full-size NetworkImageView built in code and kept in a plain
 * holder. On bind it chooses the image url by the banner's subtype. An activity banner shows its
 * icon, a CP ranking banner the partner's avatar, and a World Cup banner the supported team's
 * flag.
 */
package operation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.BannerInfo
import app.activity.CPRankBannerInfo
import app.activity.RoomBannerActivityInfo
import app.activity.WorldCupBannerInfo
import app.banner.BannerAdapter
import com.lanlatix.frame.image.view.NetworkImageView

/**
 * Pages of the room's activity banner: each item shows one image, the activity's picture, the CP
 * partner's avatar or the supported team's flag.
 */
class OperationAdapter(items: List<BannerInfo> = emptyList()) :
    BannerAdapter<BannerInfo, RecyclerView.ViewHolder>(items) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is made in code, so no layout is inflated and the holder has no child views to
        // look up.
        val image = NetworkImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract and this
        // one needs no fields.
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: BannerInfo, position: Int, size: Int) {
        // Any BannerInfo subtype not listed here gets a null url, which goes to setImageUrl
        // unchanged.
        val url = when (data) {
            is RoomBannerActivityInfo -> data.icon
            is CPRankBannerInfo -> data.rankingInfo.avatarUrl
            is WorldCupBannerInfo -> data.supportTeamInfo.flag
            else -> null
        }
        (holder.itemView as NetworkImageView).setImageUrl(url)
    }
}
