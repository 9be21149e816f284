/*
 * Handles the showDialog report call by passing dialog data to the callback, first refreshing
 * player info for game-result dialogs.
 */
package gamedialog

import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.okey101.data.Okey101DialogType
import app.report.callback.ReportCallback as AppLifecycleListener
import okey101.state.DialogWrapper

class ShowDialogHandler(
    val handler: ZalvoVoCallback?,
    private val getGamePlayerInfo: () -> Map<Long, GamePlayerInfo>,
) : ReportHandler<DialogWrapper, Any> {
    override val methodName: String = "showDialog"

    override fun handle(data: DialogWrapper, callback: AppLifecycleListener<Any>?) {
        val showData = data
        // With no dialog data the method returns and the handler is never called.
        val roomInfo = showData.dialogData ?: return
        if (showData.dialogType == Okey101DialogType.GAME_RESULT) {
            // players is replaced by a fresh map on each GAME_RESULT call; other dialog types keep
            // what they carried.
            showData.dialogData?.players = getGamePlayerInfo()
        }
        // If handler is null the data is dropped.
        handler?.onEvent(roomInfo)
    }
}
