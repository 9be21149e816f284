package com.lanlatix.alrivio.room.migrab

import android.view.View
import com.lanlatix.alrivio.room.databinding.FragmentEldeViaRoomBinding

/**
 * Exposes FragmentEldeViaRoomBinding::bind as a reusable function that turns an inflated View into
 * its binding.
 */
internal object EldeViaRoomFragmentBindingClosure2 : (View) -> FragmentEldeViaRoomBinding by FragmentEldeViaRoomBinding::bind
