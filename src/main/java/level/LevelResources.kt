/*
 * Maps a user level to its band: an SVGA background file name, a localized medal grade name and
 * stage name, plus the list of bands. Levels fall into ten-wide bands up to 99 and a last band
 * from 100 to Int.MAX_VALUE. getMedalGradeRanges lists the same bands the two name lookups use, so
 * all three must change together. Values outside every band give an empty string instead of a
 * resource.
 */
package level

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R

/**
 * Level 0 belongs to the first band here, while the medal lookups start at 1; a negative level
 * falls to else and returns an empty name. Example: 47 gives level_40_to_49_bg.svga.
 */
internal fun getLevelBgFile(level: Int): String {
    return when(level) {
        in 0 .. 9 -> "level_0_to_9_bg.svga"
        in 10 .. 19 -> "level_10_to_19_bg.svga"
        in 20 .. 29 -> "level_20_to_29_bg.svga"
        in 30 .. 39 -> "level_30_to_39_bg.svga"
        in 40 .. 49 -> "level_40_to_49_bg.svga"
        in 50 .. 59 -> "level_50_to_59_bg.svga"
        in 60 .. 69 -> "level_60_to_69_bg.svga"
        in 70 .. 79 -> "level_70_to_79_bg.svga"
        in 80 .. 89 -> "level_80_to_89_bg.svga"
        in 90 .. 99 -> "level_90_to_99_bg.svga"
        in 100 .. Int.MAX_VALUE -> "level_100_bg.svga"
        else -> ""
    }
}

/**
 * The string is fetched through ResourceUtil on each call; level 0 or below returns an empty
 * string. Example: 100 and 5000 both give level_medal_grade_max.
 */
internal fun getMedalGradeName(level: Int) : String {
    return when (level) {
        in 1..9 -> ResourceUtil.getString(R.string.level_medal_grade_1_9)
        in 10..19 -> ResourceUtil.getString(R.string.level_medal_grade_10_19)
        in 20..29 -> ResourceUtil.getString(R.string.level_medal_grade_20_29)
        in 30..39 -> ResourceUtil.getString(R.string.level_medal_grade_30_39)
        in 40..49 -> ResourceUtil.getString(R.string.level_medal_grade_40_49)
        in 50..59 -> ResourceUtil.getString(R.string.level_medal_grade_50_59)
        in 60..69 -> ResourceUtil.getString(R.string.level_medal_grade_60_69)
        in 70..79 -> ResourceUtil.getString(R.string.level_medal_grade_70_79)
        in 80..89 -> ResourceUtil.getString(R.string.level_medal_grade_80_89)
        in 90..99 -> ResourceUtil.getString(R.string.level_medal_grade_90_99)
        in 100..Int.MAX_VALUE -> ResourceUtil.getString(R.string.level_medal_grade_max)
        else -> ""
    }
}

/**
 * Each pair holds the inclusive first and last level of a band, matching the when branches of
 * getMedalGradeName and getMedalStageName; there are 11 pairs, the last open up to Int.MAX_VALUE.
 */
internal fun getMedalGradeRanges(): List<Pair<Int, Int>> {
    return listOf(
        1 to 9,
        10 to 19,
        20 to 29,
        30 to 39,
        40 to 49,
        50 to 59,
        60 to 69,
        70 to 79,
        80 to 89,
        90 to 99,
        100 to Int.MAX_VALUE,
    )
}

/**
 * Uses the same bands as getMedalGradeName but returns stage strings: level 15 gives
 * level_medal_stage_10_19, level 0 gives an empty string.
 */
internal fun getMedalStageName(level: Int) : String {
    return when (level) {
        in 1..9 -> ResourceUtil.getString(R.string.level_medal_stage_1_9)
        in 10..19 -> ResourceUtil.getString(R.string.level_medal_stage_10_19)
        in 20..29 -> ResourceUtil.getString(R.string.level_medal_stage_20_29)
        in 30..39 -> ResourceUtil.getString(R.string.level_medal_stage_30_39)
        in 40..49 -> ResourceUtil.getString(R.string.level_medal_stage_40_49)
        in 50..59 -> ResourceUtil.getString(R.string.level_medal_stage_50_59)
        in 60..69 -> ResourceUtil.getString(R.string.level_medal_stage_60_69)
        in 70..79 -> ResourceUtil.getString(R.string.level_medal_stage_70_79)
        in 80..89 -> ResourceUtil.getString(R.string.level_medal_stage_80_89)
        in 90..99 -> ResourceUtil.getString(R.string.level_medal_stage_90_99)
        in 100..Int.MAX_VALUE -> ResourceUtil.getString(R.string.level_medal_stage_max)
        else -> ""
    }
}
