package numeric

/**
 * Int bounds for window sizes.
 */
object MathUtil {

    fun coerceAtMost(value: Int, maximumValue: Int): Int = if (value > maximumValue) maximumValue else value
}
