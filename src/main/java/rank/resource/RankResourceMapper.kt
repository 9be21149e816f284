/*
 * Turns an Int period and a Top position into Android string, drawable and layout ids for ranking
 * views, and gives the epoch time one period before now. Each period-based getter is a stateless
 * when in which 0 and 1 have their own branch, and every other value, negatives included, falls
 * into the third. getRankMarkResId is the only dispatcher here: it sends each Top to the chat or
 * small mark getter for that period. The other getters are called directly. Nothing is cached, so
 * calls share no state and can come in any order.
 */
package rank.resource

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.rank.resource.Top
import java.util.Calendar

/**
 * Manages all resource-related mappings for the Rank module.
 * Maps rank periods and positions to layouts, drawables and strings.
 */
object RankResourceMapper {

    // ==========================================================
    // 1. PERIOD NAMING
    // ==========================================================

    @StringRes
    fun getRankPeriodName(period: Int): Int = when (period) {
        // Period 0 gives the day name and 1 gives the week name; any other value, such as 2 or -1,
        // gives the month name.
        0 -> R.string.rank_day
        1 -> R.string.rank_week
        else -> R.string.rank_month
    }

    /**
     * Uses the same three-way split as getRankPeriodName but returns the daily, weekly or monthly
     * label strings.
     */
    @StringRes
    fun getRankPeriodLabel(period: Int): Int = when (period) {
        0 -> R.string.rank_daily
        1 -> R.string.rank_weekly
        else -> R.string.rank_monthly
    }

    // ==========================================================
    // 2. TOP 5 USER BACKGROUNDS
    // Maps to the rank_top5_user_* drawables
    // ==========================================================

    @DrawableRes
    fun getTop1Background(period: Int): Int = when (period) {
        // Background for the first of the top users; an unknown period shows the month background
        // rather than failing.
        0 -> R.drawable.rank_top5_user_day_top_1_bg
        1 -> R.drawable.rank_top5_user_week_top_1_bg
        else -> R.drawable.rank_top5_user_month_top_1_bg
    }

    /**
     * The top-2 to top-5 background getters repeat this split, each picking the day, week or month
     * variant for its own position.
     */
    @DrawableRes
    fun getTop2Background(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_user_day_top_2_bg
        1 -> R.drawable.rank_top5_user_week_top_2_bg
        else -> R.drawable.rank_top5_user_month_top_2_bg
    }

    @DrawableRes
    fun getTop3Background(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_user_day_top_3_bg
        1 -> R.drawable.rank_top5_user_week_top_3_bg
        else -> R.drawable.rank_top5_user_month_top_3_bg
    }

    @DrawableRes
    fun getTop4Background(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_user_day_top_4_bg
        1 -> R.drawable.rank_top5_user_week_top_4_bg
        else -> R.drawable.rank_top5_user_month_top_4_bg
    }

    @DrawableRes
    fun getTop5Background(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_user_day_top_5_bg
        1 -> R.drawable.rank_top5_user_week_top_5_bg
        else -> R.drawable.rank_top5_user_month_top_5_bg
    }

    // ==========================================================
    // 3. PREVIOUS PERIOD
    // ==========================================================

    /**
     * Returns the timestamp one period (day, week or month) before now.
     */
    fun getPreviousPeriodTime(period: Int): Long {
        // Each call builds a fresh Calendar at the current moment in the default time zone, shifts
        // it back, and returns epoch milliseconds through Date.getTime.
        return when (period) {
            0 -> {
                // add, unlike roll, carries into larger fields, so on January 1 this lands on
                // December 31 of the year before.
                Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time.time
            }

            1 -> {
                // Moves the date back seven days and keeps the time of day.
                Calendar.getInstance().apply { add(Calendar.WEEK_OF_YEAR, -1) }.time.time
            }

            else -> {
                // When the earlier month is shorter, the day is clamped; for example, March 31
                // becomes February 28, or 29 in a leap year.
                Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time.time
            }
        }
    }

    /**
     * Uses the same 0, 1, other split as getPreviousPeriodTime, so passing both the same period
     * gives a matching day, week or month.
     */
    @StringRes
    fun getLastPeriodName(period: Int): Int = when (period) {
        0 -> R.string.rank_last_day
        1 -> R.string.rank_last_week
        else -> R.string.rank_last_month
    }

    // ==========================================================
    // 4. RANK MARKS
    // Maps to the rank_top5_topparty/topgifters/topstar_mark_* drawables
    // ==========================================================

    @DrawableRes
    fun getRankMarkResId(period: Int, rank: Top, isChat: Boolean): Int = if (isChat) {
        // Neither inner when has an else branch, so adding a constant to Top stops this from
        // compiling until it gets a case.
        when (rank) {
            Top.TOP1 -> getChatMarkTop1(period)
            Top.TOP2 -> getChatMarkTop2(period)
            Top.TOP3 -> getChatMarkTop3(period)
            Top.TOP4 -> getChatMarkTop4(period)
            Top.TOP5 -> getChatMarkTop5(period)
        }
    } else {
        when (rank) {
            // Example: period 2, TOP1 and isChat false reach getSmallMarkTop1(2), which falls to
            // its else branch and returns rank_top5_topstar_mark_small_top1.
            Top.TOP1 -> getSmallMarkTop1(period)
            Top.TOP2 -> getSmallMarkTop2(period)
            Top.TOP3 -> getSmallMarkTop3(period)
            Top.TOP4 -> getSmallMarkTop4(period)
            Top.TOP5 -> getSmallMarkTop5(period)
        }
    }

    /**
     * Period 0 maps to the topparty chat mark, 1 to topgifters and any other value to topstar; the
     * TOP2 to TOP5 chat getters below follow the same split.
     */
    @DrawableRes
    fun getChatMarkTop1(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_chat_top1
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top1
        else -> R.drawable.rank_top5_topstar_mark_chat_top1
    }

    @DrawableRes
    fun getChatMarkTop2(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_chat_top2
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top2
        else -> R.drawable.rank_top5_topstar_mark_chat_top2
    }

    @DrawableRes
    fun getChatMarkTop3(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_chat_top3
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top3
        else -> R.drawable.rank_top5_topstar_mark_chat_top3
    }

    @DrawableRes
    fun getChatMarkTop4(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_chat_top4
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top4
        else -> R.drawable.rank_top5_topstar_mark_chat_top4
    }

    @DrawableRes
    fun getChatMarkTop5(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_chat_top5
        1 -> R.drawable.rank_top5_topgifters_mark_chat_top5
        else -> R.drawable.rank_top5_topstar_mark_chat_top5
    }

    /**
     * Depends only on the position, not the period; like getRankMarkResId, it has no else, so each
     * Top needs an entry.
     */
    @LayoutRes
    fun getRankMarkLayout(rank: Top): Int = when (rank) {
        Top.TOP1 -> R.layout.layout_rank_mark_top1
        Top.TOP2 -> R.layout.layout_rank_mark_top2
        Top.TOP3 -> R.layout.layout_rank_mark_top3
        Top.TOP4 -> R.layout.layout_rank_mark_top4
        Top.TOP5 -> R.layout.layout_rank_mark_top5
    }

    /**
     * Small marks split on period exactly as the chat marks do, picking the topparty, topgifters
     * or topstar small drawable for each position.
     */
    @DrawableRes
    fun getSmallMarkTop1(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_small_top1
        1 -> R.drawable.rank_top5_topgifters_mark_small_top1
        else -> R.drawable.rank_top5_topstar_mark_small_top1
    }

    @DrawableRes
    fun getSmallMarkTop2(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_small_top2
        1 -> R.drawable.rank_top5_topgifters_mark_small_top2
        else -> R.drawable.rank_top5_topstar_mark_small_top2
    }

    @DrawableRes
    fun getSmallMarkTop3(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_small_top3
        1 -> R.drawable.rank_top5_topgifters_mark_small_top3
        else -> R.drawable.rank_top5_topstar_mark_small_top3
    }

    @DrawableRes
    fun getSmallMarkTop4(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_small_top4
        1 -> R.drawable.rank_top5_topgifters_mark_small_top4
        else -> R.drawable.rank_top5_topstar_mark_small_top4
    }

    @DrawableRes
    fun getSmallMarkTop5(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_small_top5
        1 -> R.drawable.rank_top5_topgifters_mark_small_top5
        else -> R.drawable.rank_top5_topstar_mark_small_top5
    }

    /**
     * These plain mark getters use the same period split but are not reached through
     * getRankMarkResId, which only picks chat or small marks.
     */
    @DrawableRes
    fun getMarkTop1(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_top1
        1 -> R.drawable.rank_top5_topgifters_mark_top1
        else -> R.drawable.rank_top5_topstar_mark_top1
    }

    @DrawableRes
    fun getMarkTop2(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_top2
        1 -> R.drawable.rank_top5_topgifters_mark_top2
        else -> R.drawable.rank_top5_topstar_mark_top2
    }

    @DrawableRes
    fun getMarkTop3(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_top3
        1 -> R.drawable.rank_top5_topgifters_mark_top3
        else -> R.drawable.rank_top5_topstar_mark_top3
    }

    @DrawableRes
    fun getMarkTop4(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_top4
        1 -> R.drawable.rank_top5_topgifters_mark_top4
        else -> R.drawable.rank_top5_topstar_mark_top4
    }

    @DrawableRes
    fun getMarkTop5(period: Int): Int = when (period) {
        0 -> R.drawable.rank_top5_topparty_mark_top5
        1 -> R.drawable.rank_top5_topgifters_mark_top5
        else -> R.drawable.rank_top5_topstar_mark_top5
    }

    /**
     * Title string per position, independent of period; it is exhaustive over Top like the other
     * position-only lookups.
     */
    @StringRes
    fun getRankTitle(rank: Top): Int = when (rank) {
        Top.TOP1 -> R.string.rank_top_1
        Top.TOP2 -> R.string.rank_top_2
        Top.TOP3 -> R.string.rank_top_3
        Top.TOP4 -> R.string.rank_top_4
        Top.TOP5 -> R.string.rank_top_5
    }

    // ===================================================================
    // SHORT PERIOD LABELS
    // ===================================================================

    @StringRes
    fun getRankShortPeriodName(period: Int): Int = when (period) {
        // Short-form period strings: day for 0, week for 1 and month for any other value, matching
        // the split in getRankPeriodName.
        0 -> R.string.rank_s_day
        1 -> R.string.rank_s_week
        else -> R.string.rank_s_month
    }
}
