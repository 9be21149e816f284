package com.lanlatix.alrivio.module.room.data

/**
 * 麦位展示模板
 */
enum class MicSeatsTemplate {
    /**
     * 默认模板
     */
    Default,

    /**
     * 团战模板
     */
    TeamPK,

    /**
     * 5*N 格麦位模板
     */
    Columns5,

    /**
     * 视频房模板
     */
    VideoRoom,

    /**
     * 婚礼模板
     */
    WeddingRoom,

    /**
     * 送礼对战模板
     */
    GifterBattle,
}
