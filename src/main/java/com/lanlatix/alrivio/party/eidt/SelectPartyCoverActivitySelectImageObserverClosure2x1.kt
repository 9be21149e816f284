/*
 * Routes image selection results back to SelectPartyCoverActivity. The observer is built on the
 * given ActivityResultRegistry and passes each result on to onImageSelected.
 */
package com.lanlatix.alrivio.party.eidt

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

class SelectPartyCoverActivitySelectImageObserverClosure2x1(

    private val activity: SelectPartyCoverActivity,

    registry: ActivityResultRegistry

) : SelectImageLifecycleObserver(registry) {

    /**
     * Only source, path and name are forwarded. The index, mediaType and MediaInfo list are
     * dropped, and a null path or name is passed on as is.
     */
    override fun onResult(source: String, index: Int, path: String?, name: String?, mediaType: MediaType, result: List<MediaInfo>?) {

        activity.onImageSelected(source, path, name)

    }


}
