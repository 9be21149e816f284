package app.viewutil

/**
 * How far a guide view is moved from its [MarginInfo] position, in pixels.
 */
class OffsetInfo {
    private var offsetX = 0
    private var offsetY = 0

    fun getOffsetX(): Int = offsetX

    fun setOffsetX(offsetX: Int) {
        this.offsetX = offsetX
    }

    fun getOffsetY(): Int = offsetY

    fun setOffsetY(offsetY: Int) {
        this.offsetY = offsetY
    }
}
