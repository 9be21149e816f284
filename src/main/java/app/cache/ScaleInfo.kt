/*
 * Works out the translation and scale that place an image inside a view according to an ImageView
 * scale type, leaving the results in public fields that the caller reads after computeMatrix. Each
 * call starts from identity values, derives centering offsets and per-axis ratios, then fills only
 * the fields its type needs. fillWidth is set when the width ratio drives the scale.
 */
package app.cache

import android.widget.ImageView
import kotlin.math.max

class ScaleInfo {

    var translateX = 0f

    var translateY = 0f

    var fillWidth = false

    var scaleX = 1f

    var scaleY = 1f

    /**
     * Uniform factor; under FIT_XY it holds the larger of scaleX and scaleY.
     */
    var scale = 1f

    private fun reset() {
        translateX = 0f
        translateY = 0f
        scaleX = 1f
        scaleY = 1f
        scale = 1f
        fillWidth = false
    }

    /**
     * Computes the translation and scale that place an image of the given size in a view of the
     * given size for the given scale type. Does nothing if any size is zero.
     */
    fun computeMatrix(
        viewWidth: Float, viewHeight: Float,
        imageWidth: Float, imageHeight: Float,
        type: ImageView.ScaleType
    ) {
        // Returning before reset keeps whatever a previous call stored, not identity values.
        if (viewWidth == 0f || viewHeight == 0f) {
            return
        }

        if (imageWidth == 0f || imageHeight == 0f) {
            return
        }

        // Needed because each branch below sets only some fields.
        reset()

        // Centering offsets for the unscaled image, negative when it overflows; for example, view
        // 100 and image 300 give -100.
        val dx = (viewWidth - imageWidth) / 2
        val dy = (viewHeight - imageHeight) / 2

        val widthScale = viewWidth / imageWidth
        val heightScale = viewHeight / imageHeight

        // The ratio comparison picks the limiting axis: a relatively wider image fits by width but
        // crops by height.
        val imageAspectRatio = imageWidth / imageHeight
        val viewAspectRatio = viewWidth / viewHeight

        when (type) {
            ImageView.ScaleType.CENTER -> {
                translateX = dx
                translateY = dy
            }
            ImageView.ScaleType.CENTER_CROP -> {

                // For example, view 100x100 and image 200x100: ratio 2 > 1, scale 1, translateX =
                // (100 - 200) / 2 = -50, trimming 50 on each side.
                if (imageAspectRatio > viewAspectRatio) {
                    scale = heightScale
                    scaleX = heightScale
                    scaleY = heightScale
                    fillWidth = false
                    translateX = (viewWidth - imageWidth * scale) / 2
                } else {
                    translateY = (viewHeight - imageHeight * widthScale) / 2
                    scale = widthScale
                    scaleX = widthScale
                    scaleY = widthScale
                    fillWidth = true
                }
            }
            ImageView.ScaleType.CENTER_INSIDE -> {

                // Only an image strictly smaller on both axes is centered unscaled; matching the
                // view on either axis takes the fit path.
                if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    translateX = dx
                    translateY = dy
                } else {

                    if (imageAspectRatio > viewAspectRatio) {
                        translateY = (viewHeight - imageHeight * widthScale) / 2
                        scale = widthScale
                        scaleX = widthScale
                        scaleY = widthScale
                        fillWidth = true
                    } else {
                        scale = heightScale
                        scaleX = heightScale
                        scaleY = heightScale
                        translateX = (viewWidth - imageWidth * scale) / 2
                    }
                }
            }
            ImageView.ScaleType.FIT_CENTER -> {
                if (imageAspectRatio > viewAspectRatio) {
                    // For example, view 100x200 and image 200x100: scale 0.5, translateY = (200 -
                    // 50) / 2 = 75.
                    translateY = (viewHeight - imageHeight * widthScale) / 2
                    scale = widthScale
                    scaleX = widthScale
                    scaleY = widthScale
                    fillWidth = true
                } else {
                    scale = heightScale
                    scaleX = heightScale
                    scaleY = heightScale
                    translateX = (viewWidth - imageWidth * scale) / 2
                }
            }
            // Translations stay zero, pinning the fitted image to the top-left.
            ImageView.ScaleType.FIT_START -> {
                if (imageAspectRatio > viewAspectRatio) {
                    scale = widthScale
                    scaleX = widthScale
                    scaleY = widthScale
                    fillWidth = true
                } else {
                    scale = heightScale
                    scaleX = heightScale
                    scaleY = heightScale
                }
            }
            ImageView.ScaleType.FIT_END -> {
                if (imageAspectRatio > viewAspectRatio) {
                    // All spare space goes before the image, aligning it to the bottom or right
                    // edge.
                    translateY = viewHeight - imageHeight * widthScale
                    scale = widthScale
                    scaleX = widthScale
                    scaleY = widthScale
                    fillWidth = true
                } else {
                    scale = heightScale
                    scaleX = heightScale
                    scaleY = heightScale
                    translateX = viewWidth - imageWidth * scale
                }
            }
            ImageView.ScaleType.FIT_XY -> {
                // Axes stretch independently; for example, view 100x100 and image 50x200 give
                // scaleX 2, scaleY 0.5, scale 2 and fillWidth true.
                scale = max(widthScale, heightScale)
                if (widthScale > heightScale) {
                    fillWidth = true
                } else {
                    fillWidth = false
                }
                scaleX = widthScale
                scaleY = heightScale
            }
            else -> {
                // The remaining type, MATRIX, gets a width-based uniform scale with no
                // translation.
                scale = widthScale
                fillWidth = true
                scaleX = widthScale
                scaleY = widthScale
            }

        }
    }
}
