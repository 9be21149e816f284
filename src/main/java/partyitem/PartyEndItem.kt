package partyitem

import listitem.ListItem

/**
 * The row closing a party list.
 */
object PartyEndItem : ListItem()
