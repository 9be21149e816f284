/*
 * Holds gradient color ints together with a separate list of float positions.
 */
package app.ui.gradient

data class ProgressColor(val colors: List<Int>, val positions: List<Float>)
