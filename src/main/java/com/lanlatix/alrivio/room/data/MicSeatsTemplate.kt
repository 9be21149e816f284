/*
 * Named seat layouts; only the constant names and their order are defined here.
 */
package com.lanlatix.alrivio.room.data

enum class MicSeatsTemplate {
    Default,
    TeamPK,
    Columns5,
    VideoRoom,
    WeddingRoom
}
