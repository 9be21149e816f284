package entry

import com.lanlatix.alrivio.module.room.data.DiffableItem
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterGameType

/**
 * One game entrance of the room play center: its type, an optional corner badge ([showCornerMark],
 * [cornerIcon]), title and tips, and for web games what their page is opened with ([gameUrl],
 * [gameInfo], [fishingUrl]). Entries are equal when their game types are, so a list is searched
 * by type.
 */
class GameEntry(
    private val gameType: RoomPlayCenterGameType,
    val showCornerMark: Boolean = false,
    val cornerIcon: String? = null,
    val gameTitle: String? = null,
    val tips: String? = null,
    private val url: String = "",
    private val h5GameInfo: String = "",
    private val fishingPageUrl: String? = null,
) : DiffableItem {

    /** False once the entry was used: the panel clears its "new" mark then. The entry stays tappable. */
    private var enabled: Boolean = true

    fun type(): RoomPlayCenterGameType = gameType

    fun gameUrl(): String = url

    fun gameInfo(): String = h5GameInfo

    fun fishingUrl(): String? = fishingPageUrl

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean =
        newItem is GameEntry && newItem.gameType == gameType && newItem.enabled == enabled &&
            newItem.showCornerMark == showCornerMark && newItem.cornerIcon == cornerIcon &&
            newItem.gameTitle == gameTitle && newItem.tips == tips

    override fun equals(other: Any?): Boolean = other is GameEntry && other.gameType == gameType

    override fun hashCode(): Int = gameType.hashCode()
}
