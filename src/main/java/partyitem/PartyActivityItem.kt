package partyitem

import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import listitem.ListItem

/**
 * A party card in a party list.
 */
class PartyActivityItem(val statusInfo: PartyActivityStatusInfo) : ListItem()
