/*
 * Handles the "showDialog" report method by passing the payload to the dialog callback, first
 * adding player info for game results.
 */
package app.quaberel

import ralsatra.QuabeRelData
import app.zalvovo.ZalvoVoCallback
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.ralsatra.data.QuabeRelType

class ShowDialogHandler(
    private val dialogManager: ZalvoVoCallback?,
    private val getGamePlayerInfo: () -> Map<Long, GamePlayerInfo>
) : ReportHandler<QuabeRelData, Any> {

    override val methodName: String = "showDialog"

    override fun handle(data: QuabeRelData, callback: ReportCallback<Any>?) {
        // With a null payload nothing happens and no dialog is shown.
        data.data?.let { roomInfo ->
            // 只有比赛结果才需要玩家信息, 其他情况均不需要玩家信息
            if (data.type == QuabeRelType.GAME_RESULT) {
                // The supplier runs at handle time, so the dialog sees the current player map,
                // which replaces any players already on the payload.
                data.data?.players = getGamePlayerInfo.invoke()
            }

            // 弹框
            dialogManager?.onEvent(roomInfo)
        }
    }
}
