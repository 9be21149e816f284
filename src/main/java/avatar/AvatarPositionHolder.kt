/*
 * Exposes the center avatar's position as a point that may be null.
 */
package avatar

import android.graphics.PointF

/**
 * Avatar的位置Position记录者
 */
interface AvatarPositionHolder {

    fun getCenterAvatarPosition(): PointF?
}
