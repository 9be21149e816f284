package util

import com.lanlatix.frame.util.DisplayUtils

/**
 * Position helpers of the looping banner, whose list has one extra page at each end when it loops.
 */
object LoopIndexUtil {
    /**
     * The data index shown at [listPosition]: with looping, position 0 shows the last item and
     * position [size] + 1 the first.
     */
    @JvmStatic
    fun getRealPosition(isLoop: Boolean, listPosition: Int, size: Int): Int {
        if (!isLoop || size == 0) return listPosition
        return when (listPosition) {
            0 -> size - 1
            size + 1 -> 0
            else -> listPosition - 1
        }
    }

    @JvmStatic
    fun toPixels(dp: Float): Int = DisplayUtils.dp2px(dp)
}
