/*
 * Turns reward info and per-language text maps into display strings in the app's current language.
 */
package media

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.locale.language.data.MultiLanguageString
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.common.AwardType
import com.lanlatix.alrivio.module.game.rocket.RewardInfo

fun formatRewardText(reward: RewardInfo, withName: Boolean): String {
    val rewardName = MultiLanguageString.getLocalText(reward.name)

    // EXP and coin rewards show a count, such as "Name x50" or "x50". Every other type shows its
    // duration in days.
    return when (reward.type) {
        AwardType.EXP.type, AwardType.Coins.type -> {
            val expNum = reward.num
            buildString {
                if (withName) {
                    append(rewardName)
                    append(" x")
                } else {
                    append("x")
                }
                append(expNum)
            }
        }
        else -> {
            // The duration is divided by 24 * 3600, so 172800 gives 2 days.
            val day = reward.duration / 24 / 3600
            if (withName) {
                "$rewardName x${ResourceUtil.getString(R.string.common_days, day)}"
            } else {
                " x${ResourceUtil.getString(R.string.common_days, day)}"
            }
        }
    }
}

fun Map<String, String>.getLocalizedText(): String {
    val currentLanguage = App.instance.languageManager.languageCode
    // Falls back from the current language to English, then to an empty string.
    return this[currentLanguage] ?: this[Language.EN.code] ?: ""
}
