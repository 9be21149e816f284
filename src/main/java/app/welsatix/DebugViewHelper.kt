/*
 * Debug helpers for inspecting views: detecting fullscreen display, converting dp to pixels,
 * formatting a view's resource id, locating the activity's content view under the decor view,
 * measuring a view's on-screen rectangle and formatting colours as hex. getViewRect relies on
 * isFullscreen to decide whether the status bar height is subtracted. findAppContentView caches
 * the view it finds as a tag on the decor view, so later calls skip the search.
 */
package app.welsatix

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.AnyRes
import androidx.annotation.ColorInt
import com.lanlatix.frame.debug.R
import com.lanlatix.frame.debug.layoutborder.ViewBorderFrameLayout
import com.lanlatix.frame.util.DisplayUtils

object DebugViewHelper {
    /**
     * True only for an Activity whose decor view has SYSTEM_UI_FLAG_FULLSCREEN set; other contexts
     * or a missing window give false.
     */
    fun isFullscreenUi(context: Context): Boolean {
        return if (context is Activity) {
            val decorView = context.window?.decorView ?: return false
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            false
        }
    }

    /**
     * Any one of the three checks is enough: the theme attribute, the system UI flag, or the
     * window's FLAG_FULLSCREEN.
     */
    fun isFullscreen(context: Context): Boolean {
        return isThemeFullscreen(context) || isFullscreenUi(context) || hasFullscreenWindowFlag(context)
    }

    fun hasFullscreenWindowFlag(context: Context): Boolean {
        return if (context is Activity) {
            val window = context.window
            if (window == null) {
                false
            } else {
                val lp = window.attributes
                lp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
            }
        } else {
            false
        }
    }

    fun isThemeFullscreen(context: Context): Boolean {
        val contextTheme = context.theme
        contextTheme ?: return false
        val outValue = TypedValue()
        // References are not resolved, so a windowFullscreen that points at another resource gives
        // false; only a literal nonzero boolean counts.
        if (!contextTheme.resolveAttribute(android.R.attr.windowFullscreen, outValue, false)) {
            return false
        }
        outValue.coerceToString()
        if (outValue.type != TypedValue.TYPE_INT_BOOLEAN) {
            return false
        }
        return outValue.data != 0
    }

    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28
        // px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Returns text with a leading space, such as " app:id/title", or an empty string for NO_ID,
     * non-positive or invalid ids, or when a lookup throws NotFoundException.
     */
    fun getResourceName(v: View): String {
        val sb = StringBuilder()
        val id = v.id
        if (id == View.NO_ID) return sb.toString()
        val resources = v.resources
        if (id > 0 && isValidResourceId(id) && resources != null) {
            var pkgname: String
            var type: String? = null
            var entry: String? = null
            try {
                // The top byte selects the package: 0x7f maps to app and 0x01 to android without a
                // lookup, while any other value asks Resources.
                when (id and -0x1000000) {
                    0x7f000000 -> pkgname = "app"
                    0x01000000 -> pkgname = "android"
                    else -> pkgname = resources.getResourcePackageName(id)
                }
                type = resources.getResourceTypeName(id)
                entry = resources.getResourceEntryName(id)
                sb.append(" ").append(pkgname).append(":").append(type).append("/").append(entry)
            } catch (e: Resources.NotFoundException) {
            }
        }
        return sb.toString()
    }

    fun findAppContentView(activity: Activity): View? {
        val decorView = activity.window.decorView as? FrameLayout
        // A view cached on the decor view's tag by an earlier call is returned at once.
        var view = decorView?.getTag(R.id.kit_app_content_view_id) as? View
        if (view != null) return view
        val childCount = decorView?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = decorView?.getChildAt(i)
            if (child == null) {
                continue
            }
            // Skips each child unless it is a FrameLayout or a LinearLayout without a resource
            // name.
            if ((child !is LinearLayout || !TextUtils.isEmpty(getResourceName(child).trim { it <= ' ' })) && child !is FrameLayout) {
                continue
            }
            val s = getResourceName(child).trim { it <= ' ' }
            // Inside the border wrapper, the real content is its first child.
            view = if (s == "app:id/kit_view_border_id" && child is ViewBorderFrameLayout) {
                child.getChildAt(0)
            } else {
                child
            }
            // The first accepted child ends the search; a null result is returned without caching,
            // otherwise it is stored in the tag.
            if (view == null) {
                return view
            }
            decorView?.setTag(R.id.kit_app_content_view_id, view)
            return view
        }

        return view
    }

    /**
     * 获取view在屏幕上的矩形区域
     */
    fun getViewRect(v: View): Rect {
        val rect = Rect()
        val temp = IntArray(2)
        v.getLocationOnScreen(temp)
        rect.left = temp[0]
        rect.top = temp[1]

        // Top becomes relative to the area below the status bar only when not fullscreen and the
        // context is itself an Activity: screen y 300 with a 72 px bar gives top 228, and bottom
        // then adds the height.
        if (!isFullscreen(v.context)) {
            val activity = v.context as? Activity
            if (activity != null) {
                //获取状态栏高度
                val statusBarHeight = DisplayUtils.getStatusBarHeight(activity)
                rect.top -= statusBarHeight
            }
        }
        rect.right = rect.left + v.width
        rect.bottom = rect.top + v.height
        return rect
    }

    /**
     * Masks off alpha and pads to six digits: 0x80336699 becomes #336699.
     */
    fun colorToHex(@ColorInt color: Int): String = "#" + String.format("%06X", 0xFFFFFF and color)

    private fun isValidResourceId(@AnyRes id: Int): Boolean {
        // 高8位为包id，非0才是有效的资源id
        return id ushr 24 != 0
    }
}
