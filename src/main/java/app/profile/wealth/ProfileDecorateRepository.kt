/*
 * Declares the profile decoration contract as LiveData streams. It covers the current frame, each
 * frame's URL and detail, paged frame lists, apply results, and selection and loading flags, and
 * reload asks for fresh data.
 */
package app.profile.wealth

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileBgConfig as ProfileFrameList
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicInfo
import app.settings.Result2

interface ProfileDecorateRepository {
    fun observeCurrentFrame(): LiveData<String?>
    fun observeFrameUrl(frameId: Long): LiveData<String?>
    fun observeFrameDetail(frameId: Long): LiveData<Result2<ProfileMusicInfo?>>
    fun observeFrameList(pageId: Long): LiveData<Result2<ProfileFrameList>>
    /**
     * Takes the frame id as a String, while the other frame lookups take a Long.
     */
    fun observeApplyResult(frameId: String): LiveData<Result2<Any?>>
    fun observeSelected(): LiveData<Boolean>
    fun observeLoading(): LiveData<Boolean>
    fun reload()
}
