/*
 * Maps integer game status values to named mic-user states and looks them up by number.
 */
package com.lanlatix.alrivio.room.data

// 麦上用户游戏状态
enum class UserMicGameStatus(
    val status: Int
) {
    // 用户准备中
    USER_MIC_GAME_PREPARING(0),
    // 用户已准备
    USER_MIC_GAME_PREPARED(1),
    // 用户已淘汰
    USER_MIC_GAME_ELIMINATE(2),
    // 用户已退出
    USER_MIC_GAME_EXIT(3),
    ;

    companion object {

        /**
         * Does a linear scan over all values, so 2 gives USER_MIC_GAME_ELIMINATE, while 7 or null
         * gives null.
         */
        fun findByStatus(status: Int?): UserMicGameStatus? {
            status ?: return null
            for(item in values()) {
                if (item.status == status) {
                    return item
                }
            }
            return null
        }

        /**
         * JvmStatic alias that lets Java callers skip Companion.
         */
        @JvmStatic
        fun getStatusBy(status: Int?) = findByStatus(status)

    }
}
