/*
 * Reads a font resource from a TypedArray on API 26 and later.
 */
package app.font

import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.annotation.StyleableRes

/**
 * 字体工具类
 */
@RequiresApi(Build.VERSION_CODES.O)
internal object TypefaceHelper {
    /**
     * The !! makes a missing font throw NullPointerException instead of returning null.
     */
    @DoNotInline
    @JvmStatic
    fun getFont(array: TypedArray, @StyleableRes id: Int): Typeface =
        array.getFont(id)!!
}
