/*
 * Maps SVGA controller callbacks onto a required WeAnimView.AnimListener, treating an image being
 * set as play start, the final image as play end and a failure as an error.
 */
package com.lanlatix.alrivio.effect

import com.opensource.svgaplayer.control.ControllerListener
import entity.SvgaEntityInfo

class SvgaCallbackAdapter(private val listener: WeAnimView.AnimListener) :
    ControllerListener {

    /**
     * The id is passed on as the error text, and a null id becomes an empty string; the throwable
     * itself is not passed on.
     */
    override fun onFailure(id: String?, throwable: Throwable?) {
        super.onFailure(id, throwable)
        listener.onPathResolved(id.orEmpty())
    }

    override fun onFinalImageSet(id: String?, imageInfo: SvgaEntityInfo?) {
        super.onFinalImageSet(id, imageInfo)
        listener.onPlayEnd()
    }

    override fun onImageSet(id: String?, imageInfo: SvgaEntityInfo?) {
        super.onImageSet(id, imageInfo)
        listener.onPlayStart()
    }
}
