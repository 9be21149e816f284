package com.lanlatix.frame.router

import com.lanlatix.alrivio.pk.cyrivan.dialog.CyriVanResultDialog
import com.lanlatix.alrivio.pk.galdeto.setup.GaldeToSetupFragment
import com.lanlatix.alrivio.pk.singlepk.dialog.AcceptSinglePKDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.CreateSinglePKDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.InviteSinglePKDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.JoinedSinglePKResultDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.LookerSinglePKResultDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.SinglePKRecordDialog
import com.lanlatix.alrivio.pk.singlepk.fragment.RoomSinglePKPanelFragment

/**
 * Route table of the PKs in a room: the team PK sheet and the game PK result, and the single PK
 * (room against room) from its creation to its panel, results and records.
 */
class RouterInit_pk : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/pk/room_pk" to GaldeToSetupFragment::class.java,
        "/pk/game_pk/result" to CyriVanResultDialog::class.java,
        "/pk/create_single_pk" to CreateSinglePKDialog::class.java,
        "/pk/invite_single_pk" to InviteSinglePKDialog::class.java,
        "/pk/accept_single_pk" to AcceptSinglePKDialog::class.java,
        "/pk/single_pk_panel" to RoomSinglePKPanelFragment::class.java,
        "/pk/joined_single_pk_result" to JoinedSinglePKResultDialog::class.java,
        "/pk/looker_single_pk_result" to LookerSinglePKResultDialog::class.java,
        "/pk/single_pk_record" to SinglePKRecordDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
