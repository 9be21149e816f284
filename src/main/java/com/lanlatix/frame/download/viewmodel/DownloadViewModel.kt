/*
 * Exposes resource downloads to the UI. Each call returns a LiveData at once, while a coroutine in
 * the view model's scope runs the download manager's download.
 */
package com.lanlatix.frame.download.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.ResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import app.settings.Result2
import kotlinx.coroutines.launch

class DownloadViewModel : EmitViewModel() {
    fun downloadResource(
        dir: String,
        url: String,
        priority: TaskPriority,
        resType: ResType
    ): LiveData<Result2<String>> {
        val result = OneShotLiveData<Result2<String>>()
        // The coroutine sends a single value, the manager's Result2, once download returns.
        viewModelScope.launch {
            val ret = downloadManager().download(dir, url, priority, resType)
            result.send(ret)
        }
        return result
    }
}
