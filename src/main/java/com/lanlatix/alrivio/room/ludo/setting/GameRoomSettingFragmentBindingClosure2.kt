/*
 * Maps an already inflated View to its FragmentGameRoomSettingBinding through the generated bind
 * call, so the view must come from the matching layout.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.view.View
import databinding.FragmentGameRoomSettingBinding

internal object GameRoomSettingFragmentBindingClosure2 : Function1<View, FragmentGameRoomSettingBinding> {
    override fun invoke(view: View): FragmentGameRoomSettingBinding {
        return FragmentGameRoomSettingBinding.bind(view)
    }
}
