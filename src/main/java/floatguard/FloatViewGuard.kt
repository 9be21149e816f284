package floatguard

import com.lanlatix.frame.util.AppUtil

/**
 * Whether float views that come and go by themselves (headlines) are kept hidden: while the app
 * is in the background nobody would see them.
 */
object FloatViewGuard {
    fun shouldHide(): Boolean = AppUtil.isAppBackground()
}
