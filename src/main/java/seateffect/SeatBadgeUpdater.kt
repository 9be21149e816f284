package seateffect

import android.view.View
import com.opensource.svgaplayer.SVGAImageView

/**
 * The couple effect drawn between two neighbouring seats. A layout hands its effect views in seat
 * order, one for each pair of neighbouring seats; 10 views serve the 14-seat layout and 17 the
 * 22-seat one (seat 9 pairs with 127). Updates carry seat indexes: the two seats of a couple then
 * its level, or a seat's group when the seat was emptied.
 */
object SeatBadgeUpdater {

    private val pairs14 = listOf(1 to 2, 2 to 3, 3 to 4, 5 to 6, 6 to 7, 7 to 8, 9 to 127, 10 to 11, 11 to 12, 12 to 13)

    private val pairs22 = listOf(
        1 to 2, 2 to 3, 3 to 4, 4 to 5, 6 to 7, 7 to 8, 8 to 10, 9 to 127, 10 to 11,
        12 to 13, 13 to 14, 14 to 15, 15 to 16, 17 to 18, 18 to 19, 19 to 20, 20 to 21
    )

    private val shown = mutableSetOf<SVGAImageView>()

    private fun viewOf(first: Int, second: Int, views: List<SVGAImageView>): SVGAImageView? {
        val pairs = when (views.size) {
            pairs14.size -> pairs14
            pairs22.size -> pairs22
            else -> return null
        }
        val index = pairs.indexOfFirst { (it.first == first && it.second == second) || (it.first == second && it.second == first) }
        return views.getOrNull(index)
    }

    /**
     * Plays [effect] between the two seats of [seats] (seat, seat, level).
     */
    fun showBadge(seats: List<Int>, views: List<SVGAImageView>, effect: String) {
        if (seats.size < 2) return
        val view = viewOf(seats[0], seats[1], views) ?: return
        view.visibility = View.VISIBLE
        view.setSource(effect)
        shown.add(view)
    }

    fun updateBadgesWithText(seats: List<Int>, views: List<SVGAImageView>, effect: String) = showBadge(seats, views, effect)

    fun updateCpList(seats: List<Int>, views: List<SVGAImageView>, effect: String) = showBadge(seats, views, effect)

    /**
     * Stops the effects between the first seat of [seats] and the others of its group.
     */
    fun updateBadges(seats: List<Int>, views: List<SVGAImageView>) {
        val seat = seats.firstOrNull() ?: return
        seats.drop(1).forEach { other ->
            val view = viewOf(seat, other, views) ?: return@forEach
            view.stopAnimation()
            view.visibility = View.GONE
            shown.remove(view)
        }
    }

    fun updateCpSet(seats: List<Int>, views: List<SVGAImageView>) = updateBadges(seats, views)

    /**
     * Stops every effect shown and lets go of the views.
     */
    fun clear() {
        shown.forEach { it.stopAnimation() }
        shown.clear()
    }

    fun release() = clear()
}
