/*
 * Each time it is invoked, it starts the "/party/party_square" route through Router, with
 * Intent.FLAG_ACTIVITY_CLEAR_TOP and an "extra_tab_id" of 1.
 */
package com.lanlatix.alrivio.party.eidt

import android.content.Intent
import com.lanlatix.frame.router.Router

internal class SelectPartyCoverActivityDoEditOrCreateClosure2x1(

    private val activity: SelectPartyCoverActivity

) : Function0<Unit> {

    override fun invoke() {

        Router.build(activity, "/party/party_square").flags(

            Intent.FLAG_ACTIVITY_CLEAR_TOP

        ).withInt(

            "extra_tab_id", 1

        ).start()

    }

}
