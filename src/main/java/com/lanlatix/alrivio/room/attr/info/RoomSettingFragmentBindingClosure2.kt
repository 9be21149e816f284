/*
 * Wraps FragmentRoomSettingBinding.bind as a function turning a view into its binding.
 */
package com.lanlatix.alrivio.room.attr.info

import android.view.View
import databinding.FragmentRoomSettingBinding

internal object RoomSettingFragmentBindingClosure2 : (View) -> FragmentRoomSettingBinding by FragmentRoomSettingBinding::bind
