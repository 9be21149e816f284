package ba

import com.lanlatix.alrivio.module.game.rocket.RocketLevel

/**
 * Told when a rocket level tab is chosen.
 */
interface FamilyListener {
    fun onLevelRocketSelected(level: RocketLevel)
}
