/*
 * Maps CyriVanType values to drawable icon and string name resources for game PK display, falling
 * back to a generic game PK resource for null or unmatched types; the enum icon lookup runs
 * through the Int lookup, so both use one table.
 */
package pk

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.pk.data.CyriVanType

/**
 * Matches on the enum's Int value, so raw Int codes can be passed directly; null or a code that no
 * listed constant has falls to the else branch and yields commonui_room_list_game_pk_ic.
 */
fun getIconResByType(type: Int?): Int {
    return when (type) {
        CyriVanType.LUCKY_FRUIT.value -> R.drawable.common_lucky_fruit_ic
        CyriVanType.SLOT.value -> R.drawable.common_slot_ic
        CyriVanType.FISHING.value -> R.drawable.common_fishing_ic
        CyriVanType.TEEN_PATTI.value -> R.drawable.common_teen_patti_ic
        CyriVanType.NEW_GREEDY.value -> R.drawable.common_greedy_lama
        CyriVanType.SUPPER_WINNER.value -> R.drawable.common_supper_winner_ic
        CyriVanType.LUDO.value -> R.drawable.common_ludo_ic
        CyriVanType.SUPER_GIFT.value -> R.drawable.common_super_gift_ic
        CyriVanType.GREEDY_PRO.value -> R.drawable.common_greedy_pro_ic
        CyriVanType.RUSSIAN_ROULETTE.value -> R.drawable.common_russian_roulette_ic
        CyriVanType.TEXAS_COWBOY.value -> R.drawable.common_texas_cowboy_ic
        CyriVanType.GREEDY_BOX.value -> R.drawable.common_greedy_box
        else -> R.drawable.commonui_room_list_game_pk_ic
    }
}


/**
 * Unwraps the enum to its value and reuses the Int table, so an enum and its raw code always get
 * the same icon.
 */
fun getIconRes(type: CyriVanType): Int {
    return getIconResByType(type.value)
}

/**
 * Null and unknown types fall back to the generic game PK name. A new CyriVanType needs a branch
 * both here and in getIconResByType.
 */
fun getNameRes(type: CyriVanType?): Int {
    return when (type) {
        CyriVanType.LUCKY_FRUIT -> R.string.common_luck_fruit
        CyriVanType.SLOT -> R.string.common_slot
        CyriVanType.FISHING -> R.string.common_fishing
        CyriVanType.TEEN_PATTI -> R.string.common_teen_patti
        CyriVanType.NEW_GREEDY -> R.string.common_greedy_lama
        CyriVanType.SUPPER_WINNER -> R.string.common_supper_winner
        CyriVanType.LUDO -> R.string.common_ludo
        CyriVanType.SUPER_GIFT -> R.string.common_super_gift
        CyriVanType.GREEDY_PRO -> R.string.common_greedy_pro
        CyriVanType.RUSSIAN_ROULETTE -> R.string.common_russian_roulette
        CyriVanType.TEXAS_COWBOY -> R.string.common_texas_cowboy
        CyriVanType.GREEDY_BOX -> R.string.common_greedy_box
        else -> R.string.common_game_pk
    }
}
