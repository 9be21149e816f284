/*
 * Runs as a suspend block that passes the theme info to themeManager.updateRoomTheme and emits the
 * outcome into the supplied live data through the view model.
 */
package com.lanlatix.alrivio.theme.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.manager.themeManager
import app.settings.Result2 as Resource
import themeconfig.ThemeErrorMapper
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the theme info and posts the result; failures are wrapped as theme errors.
 */
internal class ThemeViewModelUpdateThemeClosure(
    private val themeInfo: ThemeInfo,
    private val viewModel: ThemeViewModel,
    private val liveData: MutableLiveData2<Resource<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = themeManager.updateRoomTheme(themeInfo)
        // Only a Failure is rebuilt, carrying the mapped theme error instead of the raw one; a
        // result of any other kind leaves the live data untouched.
        if (result is Resource.Success) {
            viewModel.emit2(liveData, result)
        } else if (result is Resource.Failure) {
            viewModel.emit2(liveData, Resource.Failure(ThemeErrorMapper.toThemeError(result.error)))
        }
    }
}
