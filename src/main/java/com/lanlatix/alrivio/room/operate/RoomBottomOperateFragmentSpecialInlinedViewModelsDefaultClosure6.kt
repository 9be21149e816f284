/*
 * Returns the same captured fragment on every invoke, exposing it as a zero-argument function.
 */
package com.lanlatix.alrivio.room.operate

import androidx.fragment.app.Fragment

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : Function0<Fragment>  {
  override fun invoke(): Fragment = fragment
}
