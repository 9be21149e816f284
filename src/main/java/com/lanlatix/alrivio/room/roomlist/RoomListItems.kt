package com.lanlatix.alrivio.room.roomlist

import app.banner3.BannerInfo
import app.notify.DiffItem
import com.lanlatix.alrivio.message.ChatMatchRepository
import com.google.gson.annotations.SerializedName
import roomdata.RoomListItem

/**
 * The row of operation banners put between a list's room cards.
 */
data class RoomListUserBannersItem(val banners: List<BannerInfo>) : RoomListItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is RoomListUserBannersItem
    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem == this
}

/**
 * The banner carousel at the top of the popular tab.
 */
data class RoomListBannerSection(val bannerList: List<BannerInfo>) : RoomListItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is RoomListBannerSection
    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem == this
}

/**
 * The popular tab's row of entrances (rank, call match, mic grab, party square).
 */
data class RoomListEntranceItem(val entrances: List<RoomListEntrance>) : RoomListItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is RoomListEntranceItem
    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem == this
}

/**
 * The popular tab's country pages; [countries] starts with the empty code, meaning all countries.
 */
data class CountryRoomListItem(val countries: List<String>) : RoomListItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is CountryRoomListItem
    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem == this
}

/**
 * An entrance configured on the server (global config GLOBAL_ROOM_BANNER), shown as a room list row
 * at [position] unless [isHidden].
 */
data class RoomBanner(
    @SerializedName("position") val position: Int = 0,
    @SerializedName("hidden") val isHidden: Boolean = false,
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("link") val link: String = ""
)

/**
 * A configured entrance's row in a room list.
 */
data class RoomEntranceItem(val banner: RoomBanner) : RoomListItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is RoomEntranceItem && newItem.banner == banner
    override fun areContentsTheSame(newItem: DiffItem): Boolean = newItem == this
}

/**
 * The chat-match entrance among the room cards; [matchCount] is how many matches are left today, -1 while unknown.
 */
class ChatMatchItem(val banners: List<BannerInfo>, var matchCount: Int = ChatMatchRepository.matchesLeft) : RoomListItem {
    override fun areItemsTheSame(newItem: DiffItem): Boolean = newItem is ChatMatchItem
    override fun areContentsTheSame(newItem: DiffItem): Boolean =
        newItem is ChatMatchItem && newItem.banners == banners && newItem.matchCount == matchCount
}
