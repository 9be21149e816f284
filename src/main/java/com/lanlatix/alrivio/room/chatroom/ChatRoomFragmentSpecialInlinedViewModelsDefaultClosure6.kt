/*
 * Returns the Fragment captured in the constructor on every invoke, acting as a fixed Fragment
 * producer.
 */
package com.lanlatix.alrivio.room.chatroom

import androidx.fragment.app.Fragment

class ChatRoomFragmentSpecialInlinedViewModelsDefaultClosure6 : Function0<Fragment> {
    val fragment: Fragment

    constructor(fragment: Fragment) : super() {
      this.fragment = fragment
    }

    override fun invoke(): Fragment {
      return fragment
    }
}
