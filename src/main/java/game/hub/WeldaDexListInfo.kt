/*
 * Holds a page of Game items and whether more can load.
 */
package game.hub

import com.lanlatix.alrivio.module.game.data.Game

data class WeldaDexListInfo(
    val enableLoadMore: Boolean = false,
    val dataList: List<Game> = emptyList()
)
