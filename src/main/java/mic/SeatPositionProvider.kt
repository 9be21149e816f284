/*
 * Looks up the on-screen point for a user, or returns null.
 */
package mic

import android.graphics.PointF

interface SeatPositionProvider {
    fun getPositionByUid(uid: Long): PointF?
}
