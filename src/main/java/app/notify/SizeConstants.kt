/*
 * Pixel icon sizes of 45, 80 and 55 dp, each converted once.
 */
package app.notify

import com.lanlatix.frame.util.DisplayUtils

val smallIconSize = DisplayUtils.dpToPx(45f)
val largeIconSize = DisplayUtils.dpToPx(80f)
val mediumIconSize = DisplayUtils.dpToPx(55f)
