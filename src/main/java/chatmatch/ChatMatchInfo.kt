package chatmatch

import app.banner3.BannerInfo
import com.google.gson.annotations.SerializedName

/**
 * The chat-match entrance put among the room cards: the banners it shows.
 */
data class ChatMatchInfo(
    @SerializedName("banners")
    val banners: List<BannerInfo> = emptyList(),
)
