package com.lanlatix.alrivio.module.game.data

import androidx.annotation.StringRes
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R

/**
 * Games of the game hub. type is the id the server's hub tabs and version configs use; code names
 * the game's resource folder and download task. Games without a resource folder of their own
 * (mic grab, voice matching, video room) are local and download nothing.
 */
enum class Game(val type: Int, val code: String, @StringRes val resId: Int, val needDownloadResource: Boolean) {
    LUDO(1, "ludo", R.string.game_hub_ludo, true),
    LUDO_SURVIVE(2, "ludo_survive", R.string.game_hub_ludo_survive, true),
    RALSATRA(3, "ralsatra", R.string.game_hub_ralsatra, true),
    BRAIN_STORM(4, "brainstorm", R.string.game_hub_brainstorm, true),
    UNO(5, "uno", R.string.game_hub_uno, true),
    GUESS_ANSWER(6, "guess", R.string.game_hub_guess, true),
    MIC_GRAB(7, "mic_grab", R.string.game_hub_mic, false),
    VOICE_MATCHING(8, "voice_matching", R.string.game_hub_match_voice, false),
    OKEY101(9, "okey101", R.string.game_hub_101_okey, true),
    OBLANEX(10, "oblanex", R.string.game_hub_oblanex, true),
    VIDEO_ROOM(11, "video_room", R.string.game_hub_video, false);

    companion object {
        fun fromType(type: Int): Game? = entries.firstOrNull { it.type == type }

        fun allGames(): List<Game> = entries

        fun all(): List<Game> = entries

        fun getGameName(game: Game): String = ResourceUtils.getString(game.resId)
    }
}
