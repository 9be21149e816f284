/*
 * Maps integer scene codes to enum constants, where 7 follows 3 with nothing in between; fromScene
 * searches linearly instead of returning null.
 */
package com.lanlatix.alrivio.module.emotion.data

enum class SendEmotionScene (val scene: Int) {
    UNKNOWN(-1),

    /**
     * 麦位使用
     */
    MIC(0),

    /**
     * 房间聊天框使用
     */
    ROOM_CHAT(1),

    /**
     * 幸运数字
     */
    LUCKY_NUMBER(2),

    /**
     * cocos 游戏
     */
    COCOS_GAME(3),

    /**
     * 创意游戏
     */
    GAME_PRANK(7),
    ;

    companion object {
        /**
         * 根据类型返回对应的枚举，如果找不到返回 UNKNOWN
         */
        fun fromScene(scene: Int): SendEmotionScene {
            for (item in entries) {
                if (item.scene == scene) {
                    return item
                }
            }
            // Any unmatched code, such as 4, maps to UNKNOWN, so callers never receive null.
            return UNKNOWN
        }
    }
}
