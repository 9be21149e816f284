/*
 * Lists three game kinds, each paired with a string resource id naming it.
 */
package com.lanlatix.alrivio.game.data

import androidx.annotation.StringRes
import com.lanlatix.alrivio.game.export.R

enum class GameType(@StringRes val resId: Int){
    TEAM_PK(R.string.game_team_pk),
    MIC_PK(R.string.game_mic_pk),
    GAME_PK(R.string.game_pk)
}
