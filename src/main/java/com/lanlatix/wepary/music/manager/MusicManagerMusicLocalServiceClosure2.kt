/*
 * Factory object that constructs a new MusicLocalService each time it is invoked.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.wepary.music.datasource.local.MusicLocalService

internal object MusicManagerMusicLocalServiceClosure2 : () -> MusicLocalService {
    override fun invoke(): MusicLocalService = MusicLocalService()
}
