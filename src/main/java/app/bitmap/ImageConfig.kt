/*
 * Holds the image size thresholds built from a Builder. The constructor copies the builder's
 * ratio, width, height and enabled flag, and turns its kilobyte limits into bytes. Builder fields
 * start with fixed defaults, and only the enabled flag has a setter.
 */
package app.bitmap

class ImageConfig(builder: Builder) {

    private val ratio: Float
    private val width: Int
    private val height: Int
    private val cacheBytes: Int
    private val maxBytes: Int

    fun getHeight(): Int {
        return height
    }

    fun getRatio(): Float {
        return ratio
    }

    fun getCacheBytes(): Int {
        return cacheBytes
    }

    fun getMaxBytes(): Int {
        return maxBytes
    }

    fun getWidth(): Int {
        return width
    }

    private val enabled: Boolean

    init {
        ratio = builder.getRatio()
        width = builder.getWidth()
        height = builder.getHeight()
        // Kilobytes become bytes here, so the default 200 gives 204800 and the default 1024 gives
        // 1048576. Values above Int.MAX_VALUE / 1024 wrap around.
        cacheBytes = builder.getCacheKb() * 1024
        maxBytes = builder.getMaxKb() * 1024
        enabled = builder.isEnabled()
    }

    /**
     * The constructor is internal, so only code in this module can create a Builder.
     */
    class Builder internal constructor() {
        private var enabled = false
        /**
         * These defaults are a ratio of 4, a 200x200 size threshold, a 200 kb cache limit and a
         * 1024 kb maximum.
         */
        private var ratio = 4f
        private var width = 200
        private var height = 200

        private var cacheKb = 200
        private var maxKb = 1024

        fun build(): ImageConfig {
            return ImageConfig(this)
        }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        fun getHeight(): Int {
            return height
        }

        fun getRatio(): Float {
            return ratio
        }

        fun getCacheKb(): Int {
            return cacheKb
        }

        fun getMaxKb(): Int {
            return maxKb
        }

        fun getWidth(): Int {
            return width
        }
    }

    companion object {
    }
}
