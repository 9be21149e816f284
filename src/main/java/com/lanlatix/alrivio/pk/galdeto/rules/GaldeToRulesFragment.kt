/*
 * A fragment that shows the fragment_room_pk_rules layout, passed in as its layout id, and holds a
 * binding for that layout.
 */
package com.lanlatix.alrivio.pk.galdeto.rules

import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.pk.R
import databinding.FragmentRoomPkRulesBinding

class GaldeToRulesFragment : BaseFragment(R.layout.fragment_room_pk_rules) {

    private val binding: FragmentRoomPkRulesBinding by viewBinding(FragmentRoomPkRulesBinding::bind)

}
