/*
 * Suspends to get a device id, trying the cached value first and fetching when it is empty. It
 * then posts one Boolean to copyLiveData through the view model's sendDefault.
 */
package com.lanlatix.frame.deviceid.viewmodel

import com.lanlatix.frame.deviceid.DeviceIdProvider
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.util.addText
import kotlinx.coroutines.CoroutineScope

/**
 * 获取设备id，如果本地没有则获取新的，再复制到剪贴板
 */
internal class DeviceIdViewModelCopyDeviceIdToClipBoardClosure(
    private val service: DeviceIdProvider,
    private val self: DeviceIdViewModel,
    private val copyLiveData: OneShotLiveData<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var id = service.getCachedDeviceId()
        if (id.isEmpty()) {
            id = service.fetchDeviceId()
        }

        // Still empty after the fetch means neither source gave an id, so false is sent.
        if (id.isEmpty()) {
            self.sendDefault(copyLiveData,false)
        } else {
            // The Boolean that addText returns is what gets sent.
            self.sendDefault(copyLiveData, id.addText(id))
        }
    }
}
