/*
 * Setting entry kinds for the play center; ROOM_SETTING is the only one.
 */
package com.lanlatix.alrivio.room.playcenter.data

enum class RoomPlayCenterSettingType {
    ROOM_SETTING

}
