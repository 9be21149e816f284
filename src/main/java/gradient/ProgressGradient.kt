package gradient

/**
 * A linear gradient along a progress bar: [gradientColors] at the matching [stops] (0 to 1).
 */
data class ProgressGradient(
    val gradientColors: List<Int>,
    val stops: List<Float>,
)
