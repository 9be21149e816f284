/*
 * Game categories, each mapped to the string resource id that names it, so lookups go through
 * resources.
 */
package com.lanlatix.alrivio.module.game.data

import androidx.annotation.StringRes
import com.lanlatix.alrivio.R

enum class GameType(@StringRes val resId: Int) {
    TEAM_PK(R.string.game_team_pk),
    MIC_PK(R.string.game_mic_pk),
    GAME_PK(R.string.game_pk),
    GIFTER_BATTLE(R.string.game_gifter_battle),
}
