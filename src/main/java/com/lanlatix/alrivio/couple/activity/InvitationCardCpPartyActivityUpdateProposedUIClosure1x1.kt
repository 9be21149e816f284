package com.lanlatix.alrivio.couple.activity

import android.view.View

/**
 * A no-op callback that does nothing with the given view.
 *
 * **Singleton** (object declaration).
 */
internal object InvitationCardCpPartyActivityUpdateProposedUIClosure1x1 : (View) -> Unit {

    /**
     * The view argument is ignored.
     */
    override fun invoke(view: View) {
        // 空操作
    }
}
