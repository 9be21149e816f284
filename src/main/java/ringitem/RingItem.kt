package ringitem

import com.lanlatix.alrivio.store.data.RingInfo
import listitem.ListItem

/**
 * A ring of the ring list; [isChecked] marks the one chosen.
 */
class RingItem(val ringInfo: RingInfo, var isChecked: Boolean) : ListItem()
