/*
 * Lists the room options a user can toggle, each tied to a DecorType and the resource id of its
 * label.
 */
package com.lanlatix.alrivio.module.setting.data

import androidx.annotation.StringRes
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

/**
 * Unlike IMSettingType, the label is stored as a resource id, so text is resolved only when a
 * caller looks the id up.
 */
enum class RoomSettingType(val type: DecorType, @StringRes val descResId: Int) {
        USER_ENABLE_CHAT_AI(DecorType.CHAT_AI_ENTRY, R.string.setting_room_setting_chat_ai),
        USER_ENABLE_1V1_PK(DecorType.PK_1V1, R.string.setting_room_setting_1v1_pk),
         USER_ENABLE_GIFT_EFFECT(DecorType.GIFT_EFFECT, R.string.setting_room_setting_gift_effect),
         USER_ENABLE_CAR_EFFECT(DecorType.CAR_EFFECT, R.string.setting_room_setting_car_effect),
         /**
          * The red packet toggle maps to DecorType.RED_PACKET_DIALOG, not to a DecorType named
          * like the constant.
          */
         USER_ENABLE_RED_PACKET_NOTIFY(
             DecorType.RED_PACKET_DIALOG,
             R.string.setting_room_setting_red_packet_dialog
         ),
         USER_ENABLE_PUBLIC_SCREEN(
            DecorType.PUBLIC_SCREEN,
            R.string.setting_room_setting_public_screen
         );


}
