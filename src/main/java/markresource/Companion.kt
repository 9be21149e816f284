package markresource

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.rank.resource.Top

/**
 * Resources of a profile ranking mark: its layout and subtitle by position, its title by title
 * id (0 party, 1 gifters, any other star) and its background by level.
 */
object Companion {

    @LayoutRes
    fun getMarkLayoutRes(top: Top): Int = when (top) {
        Top.TOP1 -> R.layout.layout_rank_mark_top1
        Top.TOP2 -> R.layout.layout_rank_mark_top2
        Top.TOP3 -> R.layout.layout_rank_mark_top3
        Top.TOP4 -> R.layout.layout_rank_mark_top4
        Top.TOP5 -> R.layout.layout_rank_mark_top5
    }

    @StringRes
    fun getTitleRes(titleId: Int): Int = when (titleId) {
        0 -> R.string.rank_mark_title_party
        1 -> R.string.rank_mark_title_gifters
        else -> R.string.rank_mark_title_star
    }

    @StringRes
    fun getSubtitleRes(top: Top): Int = when (top) {
        Top.TOP1 -> R.string.rank_top_1
        Top.TOP2 -> R.string.rank_top_2
        Top.TOP3 -> R.string.rank_top_3
        Top.TOP4 -> R.string.rank_top_4
        Top.TOP5 -> R.string.rank_top_5
    }

    /**
     * The mark's level picks the colour (0 party, 1 gifters, any other star); the small size uses
     * the narrower variant.
     */
    @DrawableRes
    fun getBackgroundRes(level: Int, top: Top, isSmallSize: Boolean): Int = when (level) {
        0 -> if (isSmallSize) R.drawable.rank_mark_small_bg_party else R.drawable.rank_mark_bg_party
        1 -> if (isSmallSize) R.drawable.rank_mark_small_bg_gifters else R.drawable.rank_mark_bg_gifters
        else -> if (isSmallSize) R.drawable.rank_mark_small_bg_star else R.drawable.rank_mark_bg_star
    }
}
