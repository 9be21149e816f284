/*
 * Maps each game to its game hub background drawable; the when has no else branch, so a new Game
 * entry fails compilation until it gets a background here, and LUDO_SURVIVE keeps its own drawable
 * even though it shares LUDO's files.
 */
package com.lanlatix.alrivio.ui.home.util

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.data.Game

fun getBackgroundRes(game: Game): Int {
    return when (game) {
        Game.LUDO -> R.drawable.game_hub_item_ludo_bg
        Game.UNO -> R.drawable.game_hub_item_uno_bg
        Game.GUESS_ANSWER -> R.drawable.game_hub_item_guess_bg
        Game.BRAIN_STORM -> R.drawable.game_hub_item_barin_storm_bg
        Game.RALSATRA -> R.drawable.game_hub_item_ralsatra_bg
        Game.LUDO_SURVIVE -> R.drawable.game_hub_item_ludo_survive_bg
        Game.VIDEO_ROOM -> R.drawable.game_hub_item_video_bg
        Game.MIC_GRAB -> R.drawable.game_hub_item_mic_grab_bg
        Game.VOICE_MATCHING -> R.drawable.game_hub_item_voice_matching_bg
        Game.OKEY101 -> R.drawable.game_hub_item_101_okey_bg
        Game.OBLANEX -> R.drawable.game_hub_item_oblanex_bg
    }
}
