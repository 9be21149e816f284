/*
 * Runs a chain of image processors in the background and returns the final file path, its picture
 * size and every intermediate path through a LiveData. The work runs in viewModelScope, so
 * clearing the view model cancels the coroutine.
 */
package com.lanlatix.frame.imageselect.processor

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.alrivio.imageselect.processor.ImageProcessor
import com.lanlatix.alrivio.imageselect.processor.ImageProcessResult as ProcessedImage
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.BitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ImageProcessorViewModel: BaseViewModel() {
    /**
     * Runs the processors one after another, each on the previous output, and posts the final image.
     */
    fun processImage(originFilePath: String, processorList: List<ImageProcessor>): LiveData<ProcessedImage> {
        val liveData = MutableLiveData2<ProcessedImage>()
        viewModelScope.launch {
            // Collects each processor's output path in order, so the last entry equals the final
            // path unless the list is empty.
            val processPathList = arrayListOf<String>()
            withContext(Dispatchers.IO) {
                var path = originFilePath
                processorList.forEach {
                    // The also block makes each returned path the next processor's input: with
                    // processors A then B, the original goes to A and A's output goes to B.
                    processPathList.add(it.process(path).also { p ->
                        path = p
                    })
                }
                // With an empty processor list, path is still originFilePath, so the original file
                // is measured and processPathList stays empty.
                val pictureSize = BitmapUtil.getPictureSize(path)
                postLiveValue(
                    liveData,
                    ProcessedImage(
                        path,
                        pictureSize.first,
                        pictureSize.second,
                        processPathList
                    )
                )
            }
        }
        // Returned at once, before processing ends; observers get a value only when the background
        // work posts it.
        return liveData
    }
}
