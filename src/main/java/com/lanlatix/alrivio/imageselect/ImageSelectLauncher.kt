/*
 * Lifecycle observer that ties the image picker to an ActivityResultRegistry. In onCreate it
 * registers SelectImageContract under registerKey for the owner. launch packs its arguments into a
 * SelectImageRequest and starts the picker. Each parsed result is handed to the abstract
 * onImagesSelected, which subclasses implement. Because the launcher is lateinit, launch must only
 * be called after onCreate has run.
 */
package com.lanlatix.alrivio.imageselect

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.clip.MesTipData
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.imageselect.util.MediaPickerScenario

abstract class ImageSelectLauncher(private val registry: ActivityResultRegistry, private val registerKey: String) : DefaultLifecycleObserver {
    private lateinit var selectImageLauncher: ActivityResultLauncher<SelectImageRequest>

    override fun onCreate(owner: LifecycleOwner) {
        selectImageLauncher = registry.register(registerKey, owner, SelectImageContract()) {
            // Unpacks the SelectImageResult into separate arguments; path, uri and
            // gifThumbnailPath arrive as null unless the result code was RESULT_OK.
            onImagesSelected(it.source, it.resultCode, it.path, it.uri, it.gifThumbnailPath, it.mediaType, it.mediaInfos)
        }
    }

    abstract fun onImagesSelected(source: String, resultCode: Int, path: String?, uri: String?, gifThumbnailPath: String?, mediaType: MediaType, mediaInfos: List<ImageInfo>?)

    fun launch(
        source: String = "",
        clipParamData: ClipParamData? = null,
        mediaType: MediaType = MediaType.IMAGE,
        gifOpt: Boolean? = false,
        scenario: MediaPickerScenario = MediaPickerScenario.OTHER,
        maxNum: Int = 1,
        mesTip: MesTipData? = null,
        coverExpireTime: Long = 0
    ) {
        // The scenario enum is reduced to its type string, and coverExpireTime is sent as 0 by
        // default, not the request's null.
        selectImageLauncher.launch(SelectImageRequest(maxNum, source, clipParamData, mediaType, gifOpt, scenario.type, mesTip, coverExpireTime))
    }
}
