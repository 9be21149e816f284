/*
 * Captures an avatar URL that may be null and forwards it to showAvatar on each listener.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.AvatarDecor2

internal class BaseSeatViewShowAvatarClosure(private val url: String?) : Function1<AvatarDecor2, Unit> {
    override fun invoke(listener: AvatarDecor2) {
        listener.showAvatar(url)
    }
}
