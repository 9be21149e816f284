/*
 * Runs as a suspend block that asks themeManager to download a theme resource for the given URL
 * and resource type, then emits the outcome into the supplied live data through the view model.
 */
package com.lanlatix.alrivio.theme.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.theme.manager.themeManager
import app.settings.Result2 as Resource
import themeconfig.ThemeErrorMapper
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads a theme resource and posts the result; failures are wrapped as theme errors.
 */
internal class ThemeViewModelDownloadThemeClosure(
    private val themeResUrl: String,
    private val dynamicThemeResourceType: DynamicThemeResourceType,
    private val viewModel: ThemeViewModel,
    private val liveData: MutableLiveData2<Resource<String>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = themeManager.suspendDownloadTheme(themeResUrl, dynamicThemeResourceType)
        // A Success is emitted unchanged; a Failure is emitted with its error run through
        // ThemeErrorMapper; any other result emits nothing, so observers get no update.
        if (result is Resource.Success) {
            viewModel.emit2(liveData, result)
        } else if (result is Resource.Failure) {
            viewModel.emit2(liveData, Resource.Failure(ThemeErrorMapper.toThemeError(result.error)))
        }
    }
}
