package partycover

import listitem.ListItem

/**
 * A cover to choose: a preset one or, when [isLocal], the image the user picked.
 */
class CoverItem(val url: String, val isLocal: Boolean = false) : ListItem() {
    var isSelected: Boolean = false
}
