package state

import com.lanlatix.alrivio.medal.data.MedalData

/**
 * A level of one medal type in the detail strip, with its selection.
 */
class MedalItemState(val medalData: MedalData) {
    var selected: Boolean = false
    var enabled: Boolean = false
}
