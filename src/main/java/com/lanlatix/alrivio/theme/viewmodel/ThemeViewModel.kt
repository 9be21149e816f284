package com.lanlatix.alrivio.theme.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.imageselect.util.getVideoThumbnail
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.UploadFile.FileType
import com.lanlatix.frame.oss.data.UploadFile.UploadRequest
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.theme.manager.getThemeManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.logd
import app.settings.Result2 as Resource
import themeconfig.ThemeConfig
import themeconfig.ThemeErrorMapper
import themelistener.ThemeListener

/**
 * Holds theme state for the UI and mirrors the theme manager, which pushes updates through the
 * ThemeListener callbacks. Each request method returns a new LiveData that receives exactly one
 * result.
 */
class ThemeViewModel : BaseViewModel(), ThemeViewModel2, ThemeListener {
    override val themeResources: LiveData<ThemeConfig> = MutableLiveData()
    override val themes: LiveData<List<ThemeInfo>> = MutableLiveData()

    init {
        // Registering in init means the manager holds this instance until onCleared removes it, so
        // the two calls must stay paired.
        getThemeManager().addListener(this)
    }

    /**
     * Listener callback from the manager. It only republishes the list to observers.
     */
    override fun postThemes(themes: List<ThemeInfo>) {
        setLiveValue(this.themes, themes)
    }

    override fun postThemeResource(themeResource: ThemeConfig) {
        setLiveValue(themeResources, themeResource)
    }

    override fun updateTheme(themeInfo: ThemeInfo): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        // The update work runs in a separate closure object, so the result is posted to this
        // LiveData from there and not here.
        viewModelScope.launch(block = ThemeViewModelUpdateThemeClosure(themeInfo, this, liveData))
        return liveData
    }

    override fun downloadTheme(
        themeResUrl: String,
        dynamicThemeResourceType: DynamicThemeResourceType
    ): LiveData<Resource<String>> {
        val liveData = MutableLiveData2<Resource<String>>()
        viewModelScope.launch(
            block = ThemeViewModelDownloadThemeClosure(themeResUrl, dynamicThemeResourceType, this, liveData)
        )
        return liveData
    }

    override fun deleteTheme(themeId: Long): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        viewModelScope.launch {
            val res = getThemeManager().removeTheme(themeId)
            setLiveValue(liveData, res)
        }
        return liveData
    }

    override fun addDynamicTheme(videoPath: String): LiveData<Resource<List<ThemeInfo>>> {
        val liveData = MutableLiveData2<Resource<List<ThemeInfo>>>()
        viewModelScope.launch {
            // The thumbnail is taken from the video before anything is uploaded, so a failure here
            // ends the flow with no network traffic.
            var res = getVideoThumbnail(videoPath)
            if (res is Resource.Failure) {
                setLiveValue(liveData, res)
                return@launch
            }
            res = res as Resource.Success
            val imgPath = res.data
            // Upload the thumbnail and the video in parallel
            val thumbnailRes = async {
                App.instance.fileUploader.upload(
                    UploadRequest(
                        imgPath, FileType.IMAGE, isUsePrivate = true
                    )
                )
            }
            val videoRes = async {
                App.instance.fileUploader.upload(
                    UploadRequest(
                        videoPath, FileType.VIDEO, isUsePrivate = true
                    )
                )
            }
            // Both awaits finish before either result is checked, so a failed thumbnail upload
            // still waits for the video upload to complete.
            val thumbnail = thumbnailRes.await()
            val video = videoRes.await()
            // The thumbnail failure is reported first. When both uploads fail, only the thumbnail
            // error reaches the caller.
            if (thumbnail is Resource.Failure) {
                setLiveValue(liveData, Resource.Failure(ThemeErrorMapper.toThemeError(thumbnail.error)))
                return@launch
            } else if (video is Resource.Failure) {
                setLiveValue(liveData, Resource.Failure(ThemeErrorMapper.toThemeError(video.error)))
                return@launch
            }
            // The local thumbnail file is deleted only after both uploads succeed. On a failed
            // upload it stays on disk.
            FileUtils.deleteFile(imgPath)
            thumbnail as Resource.Success
            val resUrl = (video as Resource.Success).data
            val thumbnailUrl = thumbnail.data

            // The thumbnail URL is passed first and the video URL second. The static flow sends an
            // empty second argument.
            val createRes = getThemeManager().createTheme(thumbnailUrl, resUrl)
            setLiveValue(liveData, when (createRes) {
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
        viewModelScope.launch {
            val res = App.instance.fileUploader.upload(
                UploadRequest(
                    imgPath, FileType.IMAGE, isUsePrivate = true
                )
            )
            val res2 = if (res is Resource.Success) {
                // An empty resource URL marks a static theme, with the uploaded image as its only
                // asset.
                val createRes = getThemeManager().createTheme(res.data, "")
                when (createRes) {
                    is Resource.Failure -> {
                        Resource.Failure(
                            ThemeErrorMapper.toThemeError(createRes.error)
                        )
                    }

                    else -> createRes
                }
            } else {
                res as Resource.Failure
                Resource.Failure(ThemeErrorMapper.toThemeError(res.error))
            }
            setLiveValue(liveData, res2)
            logd("tag_theme", "addStaticTheme", res2)
        }
        return liveData
    }

    override fun prefetchTheme(type: ThemePreFetchType) {
        getThemeManager().prefetch(type)
    }

    /**
     * Removes the listener that was added in init, so the manager stops calling back into a
     * cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        getThemeManager().removeListener(this)
    }
}
