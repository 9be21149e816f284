package partycover

import listitem.ListItem

/**
 * The entry that picks the user's own cover image.
 */
object AddCoverItem : ListItem()
