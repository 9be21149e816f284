/*
 * Builds a sound asset path by joining the game's directory and the sound name with the platform
 * separator, for example "uno" + separator + "win.mp3" for Game.UNO.
 */
package game.sound

import com.lanlatix.alrivio.module.game.data.Game
import java.io.File

/**
 * 格式：{游戏目录}/{soundName}，语音匹配和视频房返回空串
 */
fun getSoundPath(game: Game, soundName: String): String {
    // The when has no else branch, so a new Game constant will not compile until it gets a branch
    // here.
    return when (game) {
        Game.LUDO, Game.LUDO_SURVIVE -> "ludo" + File.separator + soundName

        Game.RALSATRA -> "ralsatra" + File.separator + soundName

        Game.UNO -> "uno" + File.separator + soundName

        Game.BRAIN_STORM -> "brainstorm" + File.separator + soundName

        Game.GUESS_ANSWER -> "guess" + File.separator + soundName

        Game.OKEY101 -> "okey101" + File.separator + soundName

        Game.OBLANEX -> "oblanex" + File.separator + soundName

        // MIC_GRAB returns the sound name without any directory prefix.
        Game.MIC_GRAB -> soundName

        Game.VOICE_MATCHING,
        Game.VIDEO_ROOM -> ""
    }
}
