package com.lanlatix.alrivio.room.rank.data

/**
 * The podium row of a room's contribution board: the first three places in display order.
 */
class Top3RankItem(val users: List<RoomRankItem>)
