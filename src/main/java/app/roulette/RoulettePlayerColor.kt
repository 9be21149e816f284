/*
 * Pairs a list of color ints with a list of float positions.
 */
package app.roulette

data class RoulettePlayerColor(
    val colors: List<Int>,
    val positions: List<Float>
)
