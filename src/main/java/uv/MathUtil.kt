/*
 * Orders two floats and bounds a value within limits.
 */
package uv

/**
 * Float bounds for layout sizes.
 */
object MathUtil {

    fun min(a: Float, b: Float): Float = if (a < b) a else b

    fun max(a: Float, b: Float): Float = if (a > b) a else b

    /**
     * Example: clamp(5, 0, 3) gives max(0, 3), which is 3.
     */
    fun clamp(value: Float, low: Float, high: Float): Float = max(low, min(value, high))
}
