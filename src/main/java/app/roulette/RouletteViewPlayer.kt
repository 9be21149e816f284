/*
 * Roulette player data with colors and a settable avatar center point.
 */
package app.roulette

import android.graphics.PointF

data class RouletteViewPlayer(
    val playerId: Long,
    val avatarUrl: String,
    val playerColor: RoulettePlayerColor,
    var avatarCenter: PointF? = null,
)
