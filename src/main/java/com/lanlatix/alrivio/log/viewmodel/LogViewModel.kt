/*
 * Connects UI callers to the shared logManager: each call creates a new OneShotLiveData, runs the
 * suspend manager call in viewModelScope, and sends its single result into it. The LiveData is
 * returned before the work finishes, so callers must observe it to receive the outcome.
 */
package com.lanlatix.alrivio.log.viewmodel

import androidx.lifecycle.LiveData
import app.settings.Result2
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.alrivio.log.data.UploadLogType
import com.lanlatix.alrivio.log.manager.logManager
import kotlinx.coroutines.launch

class LogViewModel : EmitViewModel() {
    fun reportLog(uid: Long): LiveData<Result2<*>> {
        val data = OneShotLiveData<Result2<*>>()
        viewModelScope.launch {
            val result = logManager.reportLog(uid)
            data.send(result)
        }
        return data
    }

    fun uploadLog(type: UploadLogType): LiveData<Result2<String>> {
        val data = OneShotLiveData<Result2<String>>()
        viewModelScope.launch {
            val result = logManager.uploadLog(type)
            data.send(result)
        }
        return data
    }
}
