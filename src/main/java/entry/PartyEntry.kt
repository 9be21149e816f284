package entry

import com.lanlatix.alrivio.module.room.data.DiffableItem
import com.lanlatix.alrivio.room.playcenter.data.RoomPlayCenterPartyType

/**
 * One party entrance of the room play center. [hideNew] hides its "new" badge; [count] is the
 * remaining count shown on it (chat match); [entry] is the activity behind the CP activity tools.
 * Entries are equal when their party types are, so a list is searched with PartyEntry(type).
 */
class PartyEntry(
    private val partyType: RoomPlayCenterPartyType,
    val hideNew: Boolean = false,
    private var count: Int = 0,
    private val entry: ActivityEntry? = null,
) : DiffableItem {

    /** False once the entry was used: the panel clears its "new" mark then. The entry stays tappable. */
    private var enabled: Boolean = true

    fun type(): RoomPlayCenterPartyType = partyType

    fun activity(): ActivityEntry? = entry

    fun remainingCount(): Int = count

    fun updateCount(count: Int) {
        this.count = count
    }

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean =
        newItem is PartyEntry && newItem.partyType == partyType && newItem.enabled == enabled &&
            newItem.hideNew == hideNew && newItem.count == count && newItem.entry == entry

    override fun equals(other: Any?): Boolean = other is PartyEntry && other.partyType == partyType

    override fun hashCode(): Int = partyType.hashCode()
}
