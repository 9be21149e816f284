/*
 * Builds a table of fifteen route paths to room-game screens once per instance and hands it out
 * through getRoutes. The targets are a mix of dialogs, fragments and activities, and the table
 * only pairs names with classes. How each class is shown is not decided here. Keys share a /game/
 * prefix, with deeper sub-paths for the rocket and the mic charm PK.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.game.miccharmpk.MicCharmPKFragment
import com.lanlatix.alrivio.game.miccharmpk.dialog.MicCharmPKResultDialog
import com.lanlatix.alrivio.game.redpacket.RedPacketGrabResultActivity
import com.lanlatix.alrivio.game.redpacket.dialog.GrabRedPacketDialog
import com.lanlatix.alrivio.game.redpacket.dialog.SendRedPacketDialog
import com.lanlatix.alrivio.game.redpacket.history.RedPacketHistoryActivity
import com.lanlatix.alrivio.game.rocket.dialog.RocketLimitTimeGiftDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketRecordDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketRuleDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketUserNoRewardDialog
import com.lanlatix.alrivio.game.rocket.dialog.RocketUserRewardDialog
import com.lanlatix.alrivio.game.rocket.fragment.LevelRewardFragment
import com.lanlatix.alrivio.game.roulette.dialog.RouletteDialog
import com.lanlatix.alrivio.game.roulette.dialog.RouletteRuleDialog
import com.lanlatix.alrivio.game.roulette.dialog.RouletteWinnerDialog

/**
 * Route table of the room games: the rocket's dialogs and level rewards, the roulette, the
 * red packets and the mic charm PK's setting sheet and result.
 */
class RouterInit_game : IRouterInit {
    /**
     * Keys match only as whole strings, so "/game/rocket/rule" and "/game/rocket_level_reward" use
     * different forms and each must be used exactly as written. If a key appeared twice in
     * hashMapOf, only the later pair would remain.
     */
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/game/rocket/rule" to RocketRuleDialog::class.java,
        "/game/rocket/record" to RocketRecordDialog::class.java,
        "/game/rocket/user_reward" to RocketUserRewardDialog::class.java,
        "/game/rocket/user_no_reward" to RocketUserNoRewardDialog::class.java,
        "/game/rocket/limit_time_gift" to RocketLimitTimeGiftDialog::class.java,
        "/game/rocket_level_reward" to LevelRewardFragment::class.java,
        "/game/roulette" to RouletteDialog::class.java,
        "/game/roulette_rule" to RouletteRuleDialog::class.java,
        "/game/roulette_winner" to RouletteWinnerDialog::class.java,
        "/game/send_red_packet" to SendRedPacketDialog::class.java,
        "/game/grab_red_packet" to GrabRedPacketDialog::class.java,
        "/game/grab_result" to RedPacketGrabResultActivity::class.java,
        "/game/red_packet_history" to RedPacketHistoryActivity::class.java,
        "/game/mic_charm_pk/setting" to MicCharmPKFragment::class.java,
        "/game/mic_charm_pk/result" to MicCharmPKResultDialog::class.java,
    )

    /**
     * Returns the field itself rather than a copy, so every call sees the same fifteen entries.
     */
    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
