package com.lanlatix.alrivio.rank.resource

/**
 * The five top positions a ranking mark can show.
 */
enum class Top {
    TOP1,
    TOP2,
    TOP3,
    TOP4,
    TOP5;

    companion object {
        /**
         * Maps a 1-based rank to its position; anything past the fifth place counts as [TOP5].
         */
        fun getTop(rank: Int): Top = when {
            rank <= 1 -> TOP1
            rank == 2 -> TOP2
            rank == 3 -> TOP3
            rank == 4 -> TOP4
            else -> TOP5
        }
    }
}
