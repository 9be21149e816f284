/*
 * Lists room mic setups, each with an integer id tagged as either a mode or a layout. No id is
 * used twice. The lookups filter by tag, then match the id, and return null when nothing matches.
 */
package com.lanlatix.alrivio.module.room.data

private const val LAYOUT = "layout"
private const val MODE = "mode"

enum class RoomMicMode(val modeId: Int, val modeType: String) {

    ROOM_MIC_NORMAL(0, MODE),
    ROOM_MIC_VIDEO_ROOM(6, MODE),
    ROOM_MIC_LUDO_ROOM(7, MODE),
    ROOM_MIC_MIC_GRAB_ROOM(10, MODE),
    ROOM_MIC_WEDDING_ROOM(12, MODE),
    ROOM_MIC_GUESS_GAME(14, MODE),
    /*LAYOUT*/
    ROOM_MIC_12_LAYOUT(3, LAYOUT),
    ROOM_MIC_8_LAYOUT(4, LAYOUT),
    ROOM_MIC_15_LAYOUT(5, LAYOUT),
    ROOM_MIC_LUDO_LAYOUT(8, LAYOUT),
    ROOM_MIC_MIC_GRAB_LAYOUT(9, LAYOUT),
    ROOM_MIC_20_LAYOUT(11, LAYOUT),
    ROOM_MIC_WEDDING_LAYOUT(13, LAYOUT)
    ;

    companion object {
        fun findLayoutByModeId(modeId: Int): RoomMicMode? {
            // For example, 4 gives ROOM_MIC_8_LAYOUT, while 6 gives null because 6 is a mode.
            return entries.filter { it.modeType == LAYOUT }.firstOrNull { it.modeId == modeId }
        }

        fun findModeByModeId(modeId: Int): RoomMicMode? {
            return entries.filter { it.modeType == MODE }.firstOrNull { it.modeId == modeId }
        }

        fun findByModeId(modeId: Int): RoomMicMode? {
            // This searches both groups, so 6 returns ROOM_MIC_VIDEO_ROOM, and ids 1 and 2 return
            // null.
            return entries.firstOrNull { it.modeId == modeId }
        }
    }
}
