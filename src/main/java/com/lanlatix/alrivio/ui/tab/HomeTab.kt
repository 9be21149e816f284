/*
 * Lists the home bottom tabs with integer indexes, which map looks up, returning null for unknown
 * ones.
 */
package com.lanlatix.alrivio.ui.tab

enum class HomeTab(val index: Int) {
    ROOM_LIST(1),
    ME(3),
    MOMENT(5),
    MESSAGE(2),
    GAME(4);

    companion object {
        @JvmStatic
        fun map(index: Int): HomeTab? {
            for (tab in entries) {
                if (tab.index == index) return tab
            }
            return null
        }
    }
}
