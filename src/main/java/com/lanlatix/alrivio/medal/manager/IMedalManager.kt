/*
 * Declares the medal manager contract: looking up medals by id, notifying registered listeners and
 * showing achievement records, with a default download into FilePath.medalPath.
 */
package com.lanlatix.alrivio.medal.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.medal.data.MedalData
import app.settings.Result2 as Resource

interface IMedalManager {

    interface MedalListener {
        fun onMedalReceived(medalData: MedalData) {}
        fun onMedalAchieved(medalData: MedalData)
    }

    fun prepare()

    suspend fun getMedalsByIds(medalIds: List<Long>): Map<Long, MedalData>

    fun registerListener(listener: MedalListener)

    fun unregisterListener(listener: MedalListener)

    /**
     * Fails with CommonDataNullError before downloading when FilePath.medalPath is null, and also
     * replaces any unsuccessful download result with that error, dropping its cause.
     */
    suspend fun downloadMedalVapPath(url: String): Resource<String> {
        val path = downloadManager().download(FilePath.medalPath ?: return Resource.Failure(
            CommonDataNullError()), url)
        return if (path is Resource.Success) Resource.Success(path.data) else Resource.Failure(CommonDataNullError())
    }

    fun showNextMedalAchieveRecord(force: Boolean, delayTime: Long? = null)
}
