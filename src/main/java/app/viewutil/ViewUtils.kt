/*
 * Finds where a child view sits relative to a parent view, using both views' on-screen visible
 * rectangles.
 */
package app.viewutil

import android.graphics.Rect
import android.view.View
import app.log2.Logger2

object ViewUtils {
    /**
     * Example: a child at (120,300)-(220,350) inside a parent at left 100, top 250 gives
     * (20,50)-(120,100); a null child gives an empty Rect.
     */
    fun getRelativeRect(parent: View, child: View?): Rect {
        val rect = Rect()
        if (child == null) {
            Logger2.logError("ViewUtils", "child == null!")
            return rect
        }
        val rect2 = Rect()
        child.getGlobalVisibleRect(rect2)
        val rect3 = Rect()
        parent.getGlobalVisibleRect(rect3)
        rect.left = rect2.left - rect3.left
        rect.top = rect2.top - rect3.top
        rect.right = rect2.right - rect3.left
        rect.bottom = rect2.bottom - rect3.top
        return rect
    }
}
