/*
 * Declares how a floating view is created in an optional container, attached, detached and given a
 * FloatConfig.
 */
package floating

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.lanlatix.frame.debug.floatkit.FloatConfig

interface FloatViewProvider {
    fun createView(context: Context?, container: FrameLayout?): View?
    fun attach(context: Context?)
    fun detach(container: FrameLayout?)
    fun setConfig(config: FloatConfig)
}
