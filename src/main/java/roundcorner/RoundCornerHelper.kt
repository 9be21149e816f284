package roundcorner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.lanlatix.alrivio.R

/**
 * Rounded corners of a layout: [radii] holds an x and a y radius per corner (top-left, top-right,
 * bottom-right, bottom-left); the layout clips its drawing to [clipPath] while [clipEnabled].
 */
class RoundCornerHelper {

    val radii = FloatArray(8)

    val rect = RectF()

    var clipPath: Path? = null
        private set

    var clipEnabled: Boolean = true
        private set

    /**
     * Reads the corner radius and the clip switch the layout declares in xml.
     */
    fun load(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout)
        val radius = array.getDimension(R.styleable.RoundCornerLayout_round_radius, 0f)
        clipEnabled = array.getBoolean(R.styleable.RoundCornerLayout_round_clip, true)
        array.recycle()
        radii.fill(radius)
    }

    fun onSizeChanged(view: View, w: Int, h: Int) {
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        onInvalidate(view)
    }

    fun onInvalidate(view: View) {
        clipPath = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
    }

    /**
     * Nothing is drawn over the children: the corners come from the clip alone.
     */
    fun drawOverlay(canvas: Canvas) {
    }
}
