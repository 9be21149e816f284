/*
 * Suspending block that removes one item from my music through the music manager, logs the result,
 * then reports a remove-music statistics event built from that same result.
 */
package com.lanlatix.wepary.music.viewmodel

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.music.stat.MusicStatEvent
import com.lanlatix.wepary.music.manager.getMusicManager
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger
import music.MusicItem
import app.settings.Result2 as Resource2

internal class MusicViewModelRemoveFromMyMusicClosure(
    val item: MusicItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val res = getMusicManager().removeFromMyMusic(item)
        Logger.logResult("tag_music_list", "removeFromMyMusic, item:$item", res)

        val event = MusicStatEvent(MusicStatEvent.Action.REMOVE_MUSIC).apply {
            nameKey.setValue(item.name)
            // Any result that is not Success is reported as FAILED, including one that is neither
            // Success nor Failure.
            resultKey.setValue(if (res is Resource2.Success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            // Only a Failure carries an error, so the error key stays unset on success.
            if (res is Resource2.Failure) {
                errorKey.setValue(res.error.statError)
            }
        }
        event.report()
    }
}
