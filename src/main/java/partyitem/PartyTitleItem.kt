package partyitem

import com.lanlatix.alrivio.party.data.PartyTitleType
import listitem.ListItem

/**
 * The title of a section of a party list.
 */
class PartyTitleItem(val type: PartyTitleType) : ListItem()
