package partyitem

import com.lanlatix.alrivio.party.data.PartyActivityConfigInfo
import listitem.ListItem

/**
 * A party's description, start time and duration on its detail page.
 */
class PartyConfigItem(val configInfo: PartyActivityConfigInfo) : ListItem()
