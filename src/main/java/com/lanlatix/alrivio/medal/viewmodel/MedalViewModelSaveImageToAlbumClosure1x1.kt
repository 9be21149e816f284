/*
 * Suspend block that saves the image file at shotPath to the device album under imgName using the
 * application context, returning the Uri that saveToAlbum gives back, which may be null.
 */
package com.lanlatix.alrivio.medal.viewmodel

import android.net.Uri
import com.lanlatix.frame.ext.saveToAlbum
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class MedalViewModelSaveImageToAlbumClosure1x1(
    private val shotPath: String,
    private val imgName: String
) : suspend (CoroutineScope) -> Uri? {

    override suspend fun invoke(scope: CoroutineScope): Uri? {
        return saveToAlbum(File(shotPath), AppUtil.appContext(), imgName, "lama")
    }
}
