package medalitem

import com.lanlatix.alrivio.medal.data.MedalData

/**
 * A row of the medal wall.
 */
abstract class BaseMedalItem

/**
 * A medal of the wall with the user's status in it.
 */
class DataMedalItem(val medalData: MedalData) : BaseMedalItem() {
    val medal: MedalData get() = medalData
}

/**
 * The one row shown when a tab holds no medal.
 */
class EmptyMedalItem : BaseMedalItem()

/**
 * A medal the user wears, in the wearing order.
 */
class EquippedMedalItem(val medalData: MedalData) : BaseMedalItem() {
    val medal: MedalData get() = medalData
}
