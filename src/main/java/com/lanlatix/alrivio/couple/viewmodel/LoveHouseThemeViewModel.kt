/*
 * Loads the love-house theme list and switches the active theme through LoveHouseThemeService,
 * running each request in the view model's coroutine scope. loadTheme posts into the shared
 * themesResultLD, while updateTheme returns a new LiveData for each call that carries only that
 * request's outcome.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.couple.data.ThemeStatus
import kotlinx.coroutines.launch
import com.lanlatix.alrivio.module.couple.data.DiffItem as LoveHouseTheme
import app.couple.UpdateLoveHouseThemeReq as ThemeUpdateRequest
import app.settings.Result2 as Resource2
import service.LoveHouseThemeService

class LoveHouseThemeViewModel(
    val themeSelectLD: EventLiveDataImpl<String> = EventLiveDataImpl(),
    // 恋爱小屋主题列表
    val themesResultLD: LiveData<List<LoveHouseTheme>> = MutableLiveData()
) : BaseViewModel() {

    /**
     * Created on first use from the app's network service, then reused by both requests.
     */
    private val loveHouseThemeHttpService: LoveHouseThemeService by lazy {
        App.instance.networkService.createService(LoveHouseThemeService::class.java)
    }

    fun loadTheme() {
        scope().launch {
            when (val result = loveHouseThemeHttpService.fetchThemes()) {
                is Resource2.Success -> {
                    // A success with a null list is posted as an empty list, so observers never
                    // receive null.
                    postLiveValue(themesResultLD, result.data.data ?: emptyList())
                }
                is Resource2.Failure -> {
                    // Failures also post an empty list, which observers cannot tell apart from
                    // having no themes.
                    postLiveValue(themesResultLD, emptyList())
                }
            }
        }
    }

    /**
     * Each call makes its own LiveData, so callers must observe the returned instance.
     */
    fun updateTheme(themeId: Long): LiveData<Resource2<Any>> = MutableLiveData2<Resource2<Any>>().also { liveData ->
        scope().launch {
            // The chosen theme is always sent with the IN_USE status.
            val param = ThemeUpdateRequest(themeId, ThemeStatus.IN_USE.status)
            when (val result = loveHouseThemeHttpService.updateTheme(param)) {
                is Resource2.Success -> {
                    // The response body is wrapped in a new Success, so observers receive the
                    // response body itself.
                    postLiveValue(liveData, Resource2.Success(result.data))
                }
                is Resource2.Failure -> {
                    postLiveValue(liveData, Resource2.Failure(result.error))
                }
            }
        }
    }
}
