// Stand-in for the SVGAPlayer renderer's frame drawer (canvas drawing of sprites, shapes, dynamic
// texts and images). The stand-in draws nothing.
package render

import android.graphics.Canvas
import android.widget.ImageView
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity

class FrameDrawer(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity) {
    fun drawFrame(canvas: Canvas, frameIndex: Int, scaleType: ImageView.ScaleType) {}
}
