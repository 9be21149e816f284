/*
 * Passes a ludo dialog's data to an optional view callback, attaching the current player map to
 * game-result dialogs.
 */
package app.ludo

import app.zalvovo.ZalvoVoCallback
import app.ludo.state.LudoDialog
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.newludo.data.LudoDialogType

class LudoDialogHandler(
    val dialogView: ZalvoVoCallback?,
    val playersProvider: () -> Map<Long, GamePlayerInfo>
) : ReportHandler<LudoDialog, Any> {

    override val methodName: String = "showDialog"

    override fun handle(data: LudoDialog, callback: ReportCallback<Any>?) {
        // Null dialog data forwards nothing. playersProvider is read on each call, so results
        // carry the players current at handle time.
        val dialog = data.dialogData ?: return
        if (data.dialogType == LudoDialogType.GAME_RESULT) {
            data.dialogData?.players = playersProvider()
        }
        dialogView?.onEvent(dialog)
    }
}
