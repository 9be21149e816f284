package com.lanlatix.alrivio.zalvovo.chat.component

import app.player.PlayerListener

class GamePlayCallback(
    private val completeCallback: () -> Unit,
    private val comp: ZalvoVoLandScapeChatComp,
    private val seq: Long,
    private val errorCallback: () -> Unit,
) : PlayerListener {
    override fun onError(code: Int) {
        errorCallback()
        comp.showNextMessageFor(seq)
    }

    override fun onComplete() {
        completeCallback()
        comp.showNextMessageFor(seq)
    }
}
