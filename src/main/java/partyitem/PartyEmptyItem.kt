package partyitem

import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import listitem.ListItem

/**
 * The placeholder row of an empty party or subscriber list.
 */
class PartyEmptyItem(val type: PartyListErrorEmptyType) : ListItem()
