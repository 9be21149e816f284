/*
 * Holds a weak reference to the most recently given context and reads every resource through it,
 * so strings, colours, drawables, dimensions and fonts follow that context's configuration. init,
 * onAttachBaseContext and updateResources all replace the same reference, and whichever ran last
 * wins. Once that context is collected, or before any is set, reads go to the application context
 * from AppUtil.
 */
package com.lanlatix.frame.aab.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.lanlatix.frame.util.AppUtil
import java.lang.ref.WeakReference

/**
 * 资源读取: reads the app's resources through the context last attached (an activity's
 * locale-wrapped context), falling back to the application.
 */
object ResourceUtils {

    /**
     * Volatile, so a context set on one thread is seen by reads on another. Weak, so this object
     * does not keep an activity context alive.
     */
    @Volatile
    private var attached: WeakReference<Context>? = null

    /**
     * Resolved again on every read. A cleared reference or an unset one gives the application
     * context.
     */
    private val context: Context
        get() = attached?.get() ?: AppUtil.getContext()

    /**
     * Starts over from the given context, e.g. the application after a module was installed.
     */
    @JvmStatic
    fun init(context: Context) {
        // Replaces any earlier context. The previous reference is simply dropped.
        attached = WeakReference(context)
    }

    @JvmStatic
    fun onAttachBaseContext(context: Context) {
        attached = WeakReference(context)
    }

    @JvmStatic
    fun updateResources(context: Context) {
        attached = WeakReference(context)
    }

    @JvmStatic
    fun getResources(): Resources = context.resources

    @JvmStatic
    fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * The spread passes each of formatArgs as its own format argument. Without it, the whole array
     * would count as a single argument.
     */
    @JvmStatic
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun getColorStateList(@ColorRes resId: Int): ColorStateList? = ContextCompat.getColorStateList(context, resId)

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    @JvmStatic
    fun getDimension(@DimenRes resId: Int): Float = context.resources.getDimension(resId)

    /**
     * Same as getDimension: the pixel value as an unrounded float. getDimenSize instead returns a
     * rounded int pixel size.
     */
    @JvmStatic
    fun getDimen(@DimenRes resId: Int): Float = getDimension(resId)

    @JvmStatic
    fun getDimenSize(@DimenRes resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getFont(@FontRes resId: Int): Typeface? = ResourcesCompat.getFont(context, resId)
}
