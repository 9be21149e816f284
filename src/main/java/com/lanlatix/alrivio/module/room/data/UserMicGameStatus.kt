/*
 * Seat-game status codes, running from preparing (0) to exit (3).
 */
package com.lanlatix.alrivio.module.room.data

enum class UserMicGameStatus (val status: Int) {
    /** 准备中 */
    USER_MIC_GAME_PREPARING(0),
    /** 已准备 */
    USER_MIC_GAME_PREPARED(1),
    /** 被淘汰 */
    USER_MIC_GAME_ELIMINATE(2),
    /** 退出 */
    USER_MIC_GAME_EXIT(3);

    companion object {
        @JvmStatic
        fun getStatusBy(status: Int?): UserMicGameStatus? {
            // A null input, or an unknown code such as 4, returns null.
            if (status == null) return null
            return UserMicGameStatus.values().find { it.status == status }
        }
    }
}
