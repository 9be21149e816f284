/*
 * Factory block that builds a new MusicLocalService on each call, so callers never share one
 * instance.
 */
package com.lanlatix.wepary.music.viewmodel

import com.lanlatix.wepary.music.datasource.local.MusicLocalService

internal object MusicViewModelMusicLocalServiceClosure2 : () -> MusicLocalService {

    override fun invoke(): MusicLocalService {
        return MusicLocalService()
    }
}
