package lyric

import karaoke.LyricInfo

/**
 * One block of a song's lyrics as the lyric list shows it, [highlighted] while it is the part being sung.
 */
data class LyricItem(val line: LyricInfo, val highlighted: Boolean)
