/*
 * Maps numeric mic ids to room mic setups. Each entry is tagged either MODE, for a room kind, or
 * LAYOUT, for a seat arrangement. The companion looks entries up by id, optionally restricted to
 * one tag.
 */
package com.lanlatix.alrivio.room.data

private const val MODE = "mode"

private const val LAYOUT = "layout"

enum class RoomMicMode(val modeId: Int, val modeType: String) {
    ROOM_MIC_NORMAL(0, MODE),
    ROOM_MIC_VIDEO_ROOM(6, MODE),
    ROOM_MIC_LUDO_ROOM(7, MODE),
    ROOM_MIC_MIC_GRAB_ROOM(10, MODE),
    ROOM_MIC_WEDDING_ROOM(12, MODE),

    ROOM_MIC_12_LAYOUT(3, LAYOUT),
    ROOM_MIC_8_LAYOUT(4, LAYOUT),
    ROOM_MIC_15_LAYOUT(5, LAYOUT),
    ROOM_MIC_LUDO_LAYOUT(8, LAYOUT),
    ROOM_MIC_MIC_GRAB_LAYOUT(9, LAYOUT),
    ROOM_MIC_20_LAYOUT(11, LAYOUT),
    ROOM_MIC_WEDDING_LAYOUT(13, LAYOUT);

    companion object {

        /**
         * Searches every entry of both types. All ids are distinct, so at most one entry matches;
         * an unknown id gives null.
         */
        fun findModeById(id: Int): RoomMicMode? {
            return values().find {
                it.modeId == id
            }
        }

        /**
         * Matches only MODE entries. For example, id 3 returns null here because
         * ROOM_MIC_12_LAYOUT is a layout.
         */
        fun findNormalModeById(id: Int): RoomMicMode? {
            return values().filter {
                it.modeType == MODE
            }.find {
                it.modeId == id
            }
        }

        /**
         * Matches only LAYOUT entries. For example, id 6 returns null because ROOM_MIC_VIDEO_ROOM
         * is a mode.
         */
        fun findLayoutModeById(id: Int): RoomMicMode? {
            return values().filter {
                it.modeType == LAYOUT
            }.find {
                it.modeId == id
            }
        }
    }
}
