/*
 * Hands back the captured fragment unchanged each time, acting as a Fragment producer.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.fragment.app.Fragment

class RoomGamePanelFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : Function0<Fragment>
{
    override fun invoke(): Fragment = thisViewModels


}
