/*
 * Lists decoration and feature kinds, each tied to an integer code that fromValue uses to look
 * them up. In a Parcel a constant travels by its name, not its code. A companion set marks the
 * kinds that have no countdown.
 */
package com.lanlatix.alrivio.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable

enum class DecorType(val value: Int): Parcelable {
    EMPTY(-1),
    AVATAR_FRAME(0),
    HIGH_POTENTIAL_VIBRATION_PROMPT(6),
    USER_ROOM_GIFT_LEVEL_UP_SPEEDUP(7),
    USER_WHATSAPP_NUMBER(8),
    USER_INVISIBLE_JOIN(13),
    CHAT_AI_ENTRY(14),
    LUCKY_FRUIT_ENTRY(21),
    JACKPOT_ENTRY(22),
    SUPER_WINNER(23),

    PK_1V1(26),
    GIFT_EFFECT(27),
    CAR_EFFECT(28),
    RED_PACKET_DIALOG(29),
    PUBLIC_SCREEN(30),
    ACCEPT_GREETING_MSG(31),
    ACCEPT_FRIEND_MSG(32),
    ACCEPT_FOLLOWING_USER_MSG(33),

    FISHING_GAME(35),
    TEEN_PATTI(36),
    BUY_NEW_USER(39),

    NEW_GREEDY(40),
    SVIP_USER_SWITCH(41),
    GREEDY_PRO(42),

    SHOW_CP_GUARD_SWITCH(43),

    ROOM_PK(46),

    SINGLE_PK(47),
    CHAT_MATCH(48),

    ACTIVITY_TAG(50),

    RUSSIAN_ROULETTE(53);

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written. The creator resolves it with valueOf, which throws
        // IllegalArgumentException for a name that has no matching constant.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecorType> = DecorTypeCreator()
        /**
         * Built on first access, and getNoTimeOutDecorTypes returns this same read-only set on
         * every call.
         */
        private val NO_TIME_OUT_DECOR_TYPE: Set<DecorType> by lazy {
            setOf(
                LUCKY_FRUIT_ENTRY,
                JACKPOT_ENTRY,
                TEEN_PATTI,
                NEW_GREEDY,
                GREEDY_PRO,
                RUSSIAN_ROULETTE
            )
        }

        // 无倒计时的
        fun getNoTimeOutDecorTypes(): Set<DecorType> {
            return NO_TIME_OUT_DECOR_TYPE
        }

        fun fromValue(value: Int): DecorType? {
            // Scans every constant, so a code with no constant gives null: fromValue(28) is
            // CAR_EFFECT, while fromValue(5) is null because the codes have gaps.
            return values().firstOrNull { it.value == value }
        }
    }

    class DecorTypeCreator : Parcelable.Creator<DecorType> {
        override fun createFromParcel(parcel: Parcel): DecorType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DecorType?> {
            return arrayOfNulls(size)
        }
    }
}
