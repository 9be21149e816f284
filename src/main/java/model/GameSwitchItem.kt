package model

import com.lanlatix.alrivio.profile.decorate.data.DecorType

/**
 * One row of the game switch sheet: the game's entrance and whether it is shown.
 */
data class GameSwitchItem(val decorType: DecorType, var enabled: Boolean)
