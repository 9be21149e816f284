/*
 * Handles a reported "showDialog" call by forwarding the dialog payload to the dialog callback,
 * filling in player info first when the dialog is a game result.
 */
package lormeria

import app.zalvovo.ZalvoVoCallback
import app.report.handler.ReportHandler
import app.uno.state.UnoDialog
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.uno.data.UnoDialogType
import app.report.callback.ReportCallback

/**
 * Uno 对话框处理器
 */
class UnoDialogHandler(
    private val dialogCallback: ZalvoVoCallback?,
    private val getGamePlayerInfo: () -> Map<Long, GamePlayerInfo>
) : ReportHandler<UnoDialog, Any> {
    /**
     * The method name this handler is registered under.
     */
    override val methodName: String get() = "showDialog"

    override fun handle(data: UnoDialog, callback: ReportCallback<Any>?) {
        // A dialog without data returns here, so the callback is not called.
        val dialogData = data.data ?: return
        if (data.type == UnoDialogType.GAME_RESULT) {
            // Players are replaced with the map the supplier returns at handling time, not at
            // construction.
            data.data?.players = getGamePlayerInfo()
        }
        dialogCallback?.onEvent(dialogData)
    }
}
