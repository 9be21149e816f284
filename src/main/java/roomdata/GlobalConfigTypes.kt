package roomdata

import com.lanlatix.alrivio.config.GlobalConfigType

/**
 * The groups of room settings the room screens ask for together.
 */
object GlobalConfigTypes {

    /**
     * The effect switches of the room settings, in the order they are listed.
     */
    fun getEffectTypes(): List<GlobalConfigType> = listOf(
        GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT,
        GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT,
        GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG,
        GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG,
    )

    /**
     * The settings the user's profile carries with it: the effect switches.
     */
    fun getProfileConfigTypes(): IntArray = getEffectTypes().map { it.value }.toIntArray()

    /**
     * The settings a room needs as soon as it is entered.
     */
    fun getNecessaryRoomConfigTypes(): List<Int> = (getEffectTypes() + listOf(
        GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE,
        GlobalConfigType.GLOBAL_ROOM_LIMIT_TIME_GIFT,
        GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING,
        GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER,
    )).map { it.value }
}
