/*
 * Fragment producer that returns the instance passed to its constructor on every invoke.
 */
package com.lanlatix.alrivio.room.chatroom

import androidx.fragment.app.Fragment

class ChatRoomFragmentSpecialInlinedViewModelsDefaultClosure(
    val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
      return fragment
    }
}
