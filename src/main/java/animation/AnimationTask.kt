package animation

import app.roomenter.RoomUserEnterAttr
import com.lanlatix.alrivio.data.CarBannerType

/**
 * One car enter animation for an effect view: the effect at [url] (none when empty) for the user
 * entering with [data], shown [verticalOffset] px lower, with the banner of [type].
 * [isCarEffect] marks a car effect, [acceleration] an entrance that speeds up.
 */
data class AnimationTask(
    val url: String,
    val data: RoomUserEnterAttr,
    val isCarEffect: Boolean,
    val verticalOffset: Int,
    val acceleration: Boolean,
    val type: CarBannerType
)
