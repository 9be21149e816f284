package com.lanlatix.alrivio.room.migrab.comp

/**
 * The grab-mic room screen as [EldeViaComp] reaches it.
 */
interface EldeViaCallback {
    /**
     * The current singer ended the song.
     */
    fun onClickSingFinish()
}
