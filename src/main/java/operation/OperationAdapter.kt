package operation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.activity.BannerInfo
import app.activity.CPRankBannerInfo
import app.activity.RoomBannerActivityInfo
import app.activity.WorldCupBannerInfo
import com.lanlatix.frame.image.view.NetworkImageView

/**
 * Pages of the room's activity banner: each item shows one image, the activity's picture, the CP
 * partner's avatar or the supported team's flag.
 */
class OperationAdapter(items: List<BannerInfo> = emptyList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<BannerInfo> = items
        private set

    fun setItems(items: List<BannerInfo>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = NetworkImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val url = when (val item = items[position]) {
            is RoomBannerActivityInfo -> item.icon
            is CPRankBannerInfo -> item.rankingInfo.avatarUrl
            is WorldCupBannerInfo -> item.supportTeamInfo.flag
            else -> null
        }
        (holder.itemView as NetworkImageView).setImageUrl(url)
    }
}
