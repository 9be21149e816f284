/*
 * Runs a chain of image processors on the IO dispatcher and delivers the outcome once through
 * LiveData.
 */
package com.lanlatix.alrivio.imageselect.processor

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.frame.util.BitmapUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageProcessorViewModel: EmitViewModel() {

    /**
     * Returns the LiveData at once, and its value arrives after every processor has run. Each
     * processor receives the previous one's output, so an empty list yields the original path, its
     * own size and an empty step list.
     */
    fun processImage(originFilePath: String, processorList: List<ImageProcessor>): LiveData<ImageProcessResult> {
        val liveData = OneShotLiveData<ImageProcessResult>()
        scope.launch {
            val processPathList = ArrayList<String>()
            withContext(Dispatcher.io()) {
                var currentPath = originFilePath
                processorList.forEach {
                    currentPath = it.process(currentPath)
                    processPathList.add(currentPath)
                }
                val size = BitmapUtil.getImageSize(currentPath)
                liveData.sendDefault(
                    ImageProcessResult(currentPath, size.first, size.second, processPathList)
                )
            }
        }
        return liveData
    }
}
