package partyitem

import com.lanlatix.alrivio.module.profile.data.UserInfo
import listitem.ListItem

/**
 * A user who subscribed to the party, on its detail page.
 */
class PartySubscriberItem(val userInfo: UserInfo) : ListItem()
