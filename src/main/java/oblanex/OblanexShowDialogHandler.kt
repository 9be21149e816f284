/*
 * Handles the "showDialog" report method. It drops requests without a payload. It attaches the
 * current game player info to game-result dialogs. It then forwards the payload to the optional
 * listener. The callback is never invoked here.
 */
package oblanex

import app.report.callback.ReportCallback as DataCallback
import app.zalvovo.ZalvoVoCallback
import app.oblanex.state.OblanexDialog
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.oblanex.data.OblanexDialogType

class OblanexShowDialogHandler(val dialogListener: ZalvoVoCallback?, val getGamePlayerInfo: () -> Map<Long, GamePlayerInfo>) : ReportHandler<OblanexDialog, Any> {
    override val methodName: String = "showDialog"

    override fun handle(data: OblanexDialog, callback: DataCallback<Any>?) {
        // A null payload returns early, so neither the player lookup nor the listener runs.
        val obj = data.data ?: return
        if (data.type == OblanexDialogType.GAME_RESULT) {
            // The player map is fetched at handling time through the supplied lambda, so each
            // game-result dialog gets the values current at that moment.
            data.data?.players = getGamePlayerInfo()
        }
        dialogListener?.onEvent(obj)
    }
}
