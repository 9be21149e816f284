/*
 * Header fragment for trick gifts: it inflates its layout, holds a view binding delegate for it,
 * and adds nothing beyond the base fragment's behavior.
 */
package com.lanlatix.alrivio.room.gift.header

import android.os.Bundle
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.alrivio.room.R
import databinding.FragmentTrickGiftHeaderBinding

class RoomTrickGiftHeaderFragment : BaseFragment(R.layout.fragment_trick_gift_header) {

    private val binding by viewBindings(FragmentTrickGiftHeaderBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
