package density

import android.content.Context
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.frame.util.px2dp

/**
 * Dp and sp to pixels for whole or fractional values, on the application's display metrics (see DisplayUtils).
 */
object DensityUtils {

    @JvmStatic
    fun dp2px(dp: Number): Int = DisplayUtils.dpToPx(dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context, dp: Number): Int =
        (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Number): Int = dp2px(dp)

    @JvmStatic
    fun dp(dp: Number): Int = dp2px(dp)

    /** Pixel width of a view [dp] wide. */
    @JvmStatic
    fun getWidthPX(dp: Number): Int = dp2px(dp)

    @JvmStatic
    fun dp2pxFloat(dp: Number): Float = dp.toFloat() * DisplayUtils.getDisplayMetrics().density

    @JvmStatic
    fun dpToPxFloat(dp: Number): Float = dp2pxFloat(dp)

    @JvmStatic
    fun dpToPxF(dp: Number): Float = dp2pxFloat(dp)

    @JvmStatic
    fun sp(sp: Number): Int = DisplayUtils.spToPx(sp.toFloat())

    @JvmStatic
    fun sp2px(sp: Number): Int = sp(sp)

    @JvmStatic
    fun pxToDp(px: Number): Int = px2dp(px.toFloat())
}
