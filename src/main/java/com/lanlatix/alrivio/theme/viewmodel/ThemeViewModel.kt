/*
 * Mirrors the theme manager's theme list and room theme config into LiveData, and runs each theme
 * operation (update, download, delete, add dynamic or static) as a coroutine launched from
 * scope(). Each operation returns a new LiveData at once, and emit2 posts the coroutine's result
 * into it later. The view model registers itself as a listener when built and unregisters in
 * onCleared, so the two listener callbacks feed themes and themeResources only during its
 * lifetime. Adding a theme first uploads local files through the OSS service, then passes the
 * resulting URLs to themeManager.addTheme, turning any failure into a theme error with
 * ThemeErrorMapper.
 */
package com.lanlatix.alrivio.theme.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.imageselect.util.getVideoThumbnail
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile.FileType
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.theme.manager.themeManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.log2.Logger2
import app.settings.Result2 as Resource
import roomtheme.ThemeConfig
import themeconfig.ThemeErrorMapper
import themelistener.ThemeListener

class ThemeViewModel : BaseViewModel(), ThemeViewModel2, ThemeListener {
    /**
     * Exposed as read-only LiveData but built as MutableLiveData, so the listener callbacks below
     * can post new values through emit2.
     */
    override val themeResources: LiveData<ThemeConfig> = MutableLiveData()
    override val themes: LiveData<List<ThemeInfo>> = MutableLiveData()

    init {
        // This registration is undone in onCleared, which limits manager callbacks to this view
        // model's lifetime.
        themeManager.addListener(this)
    }

    override fun onThemesUpdate(themes: List<ThemeInfo>) {
        emit2(this.themes, themes)
    }

    override fun onRoomThemeUpdate(themeResource: ThemeConfig) {
        emit2(themeResources, themeResource)
    }

    override fun updateTheme(themeInfo: ThemeInfo): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        // The work is done by ThemeViewModelUpdateThemeClosure, which is handed the target
        // LiveData; the caller receives that LiveData before any result is posted.
        scope().launch(block = ThemeViewModelUpdateThemeClosure(themeInfo, this, liveData))
        return liveData
    }

    override fun downloadTheme(
        themeResUrl: String,
        dynamicThemeResourceType: DynamicThemeResourceType
    ): LiveData<Resource<String>> {
        val liveData = MutableLiveData2<Resource<String>>()
        scope().launch(
            block = ThemeViewModelDownloadThemeClosure(themeResUrl, dynamicThemeResourceType, this, liveData)
        )
        return liveData
    }

    override fun deleteTheme(themeId: Long): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            // The manager's result is forwarded unchanged, while the add paths remap their errors.
            val res = themeManager.deleteTheme(themeId)
            emit2(liveData, res)
        }
        return liveData
    }

    override fun addDynamicTheme(videoPath: String): LiveData<Resource<List<ThemeInfo>>> {
        val liveData = MutableLiveData2<Resource<List<ThemeInfo>>>()
        scope().launch {
            // If thumbnail extraction fails, that failure is emitted as is and no upload starts.
            var res = getVideoThumbnail(videoPath)
            if (res is Resource.Failure) {
                emit2(liveData, res)
                return@launch
            }
            res = res as Resource.Success
            val imgPath = res.data
            // Upload the thumbnail and the video in parallel
            val thumbnailRes = async {
                getIOssService().suspendUploadFile(UploadFile.LocalFile(imgPath, FileType.IMAGE))
            }
            val videoRes = async {
                getIOssService().suspendUploadFile(UploadFile.LocalFile(videoPath, FileType.VIDEO))
            }
            val thumbnail = thumbnailRes.await()
            val video = videoRes.await()
            // The thumbnail is checked first, so when both uploads fail only the thumbnail's error
            // is reported.
            if (thumbnail is Resource.Failure) {
                emit2(liveData, Resource.Failure(ThemeErrorMapper.toThemeError(thumbnail.error)))
                return@launch
            } else if (video is Resource.Failure) {
                emit2(liveData, Resource.Failure(ThemeErrorMapper.toThemeError(video.error)))
                return@launch
            }
            // The local thumbnail is deleted only after both uploads succeed; on any failure
            // above, the file stays on disk.
            FileUtils.deleteFile(imgPath)
            thumbnail as Resource.Success
            val resUrl = (video as Resource.Success).data
            val thumbnailUrl = thumbnail.data

            // addTheme takes the thumbnail URL first and the resource URL second; a success result
            // is passed through unchanged.
            val createRes = themeManager.addTheme(thumbnailUrl, resUrl)
            emit2(liveData, when (createRes) {
                is Resource.Failure -> {
                    Resource.Failure(
                        ThemeErrorMapper.toThemeError(createRes.error)
                    )
                }

                else -> createRes
            })
        }
        return liveData
    }

    override fun addStaticTheme(imgPath: String): LiveData<Resource<List<ThemeInfo>>> {
        val liveData = MutableLiveData2<Resource<List<ThemeInfo>>>()
        scope().launch {
            val res = getIOssService().suspendUploadFile(UploadFile.LocalFile(imgPath, FileType.IMAGE))
            val res2 = if (res is Resource.Success) {
                // The uploaded image URL fills the thumbnail slot, and an empty string is passed
                // as the resource URL.
                val createRes = themeManager.addTheme(res.data, "")
                when (createRes) {
                    is Resource.Failure -> {
                        Resource.Failure(
                            ThemeErrorMapper.toThemeError(createRes.error)
                        )
                    }

                    else -> createRes
                }
            } else {
                // Any result that is not a Success is treated as a Failure here.
                res as Resource.Failure
                Resource.Failure(ThemeErrorMapper.toThemeError(res.error))
            }
            emit2(liveData, res2)
            // Logging runs after the result has been emitted, so it does not delay the caller.
            Logger2.d("tag_theme", "addStaticTheme", res2)
        }
        return liveData
    }

    override fun prefetchTheme(type: ThemePreFetchType) {
        // The return value of getThemes is not used; this view model exposes themes only through
        // the listener-fed themes LiveData.
        themeManager.getThemes(type)
    }

    override fun onCleared() {
        super.onCleared()
        themeManager.removeListener(this)
    }
}
