/*
 * Nests the loading action codes under Okey101.GamePage, so callers refer to them as
 * Okey101.GamePage.LoadingAction.
 */
package com.lanlatix.alrivio.module.okey101

object Okey101 {
    object GamePage {
        enum class LoadingAction(val action: Int) {
            /**
             * 开始匹配
             */
            MATCH(0),
            /**
             * 开始游戏
             */
            GAME(1),
            ;

            companion object {
                /**
                 * JvmStatic lets Java callers use LoadingAction.map directly rather than through
                 * Companion.
                 */
                @JvmStatic
                fun map(integer: Int?): LoadingAction? {
                    // A null input yields null, and so does any code other than 0 or 1.
                    integer ?: return null
                    return LoadingAction.values().firstOrNull { it.action == integer }
                }

            }


        }
    }
}
