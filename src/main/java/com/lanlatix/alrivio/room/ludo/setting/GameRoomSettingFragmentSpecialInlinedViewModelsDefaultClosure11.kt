package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.Fragment

/**
 * Produces the [Fragment] itself as the view model store owner.
 */
class GameRoomSettingFragmentSpecialInlinedViewModelsDefaultClosure11(
    private val fragment: Fragment
) : Function0<Fragment> {
    /**
     * Scopes view models to this fragment, so they are cleared with it.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
