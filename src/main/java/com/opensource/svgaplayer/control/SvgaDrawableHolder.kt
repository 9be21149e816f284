/*
 * Attaches its controller to the container only while the holder is attached and visible, and
 * detaches it otherwise. onAttach3, onDetach3, onVisibilityChange2 and setEnabled update those
 * flags and then recompute, while isAttached records whether the controller is currently attached,
 * so repeated attach or detach calls do nothing. setController swaps controllers without changing
 * that state.
 */
package com.opensource.svgaplayer.control

import android.content.Context
import app.log2.Logger2

class SvgaDrawableHolder(
    svgaContainer: DrawableContainer
) {
    private val svgaContainer: DrawableContainer = svgaContainer

    private var isVisible = true

    private var isAttached = false

    private var isHolderAttached = false

    private var controller: SvgaDataController? = null

    /**
     * Visibility changes are honored only while this is true; it starts from
     * SVGAManager.isDebug().
     */
    private var isEnabled = SVGAManager.isDebug()

    companion object

    fun initContext(context: Context?) {

    }

    fun setEnabled(enabled: Boolean, visibleOnEnable: Boolean) {
        if (isEnabled == enabled) {
            return
        }
        isEnabled = enabled
        // Disabling forces visible to true, so only holder attachment decides; enabling takes
        // visibleOnEnable.
        isVisible = if (!enabled) true else visibleOnEnable
        attachOrDetachController2()
    }

    private fun attachController2() {
        Logger2.debug(
            "SVGADraweeHolder",
            "attachController(${svgaContainer.hashCode()})"
        )
        if (isAttached) {
            return
        }
        isAttached = true
        controller?.onAttach2(svgaContainer)
    }

    private fun attachOrDetachController2() {
        Logger2.debug(
            "SVGADraweeHolder",
            "attachOrDetachController(${svgaContainer.hashCode()}), mIsHolderAttached:$isHolderAttached, mIsVisible:$isVisible"
        )
        if (isHolderAttached && isVisible) {
            attachController2()
        } else {
            detachController2()
        }

    }

    private fun detachController2() {
        Logger2.debug("SVGADraweeHolder", "detachController(${svgaContainer.hashCode()})")
        if (!isAttached) {
            return
        }
        isAttached = false
        controller?.onDetach2()
    }
    fun getController(): SvgaDataController? {
        return controller
    }

    fun onAttach3() {
        Logger2.debug("SVGADraweeHolder", "onAttach(${svgaContainer.hashCode()})")
        isHolderAttached = true
        attachOrDetachController2()
    }

    fun onDetach3() {
        Logger2.debug("SVGADraweeHolder", "onDetach(${svgaContainer.hashCode()})")
        isHolderAttached = false
        attachOrDetachController2()
    }

    open fun onVisibilityChange2(visible: Boolean) {
        Logger2.debug(
            "SVGADraweeHolder",
            "onVisibilityChange(${svgaContainer.hashCode()}), visible:$visible"
        )
        // While disabled, visibility changes are dropped, not stored, so re-enabling uses
        // visibleOnEnable rather than the last reported value.
        if (isEnabled && isVisible != visible) {
            isVisible = visible
            attachOrDetachController2()
        }
    }


    fun setController(controller: SvgaDataController?) {
        Logger2.debug("SVGADraweeHolder", "set controller(view:${svgaContainer.hashCode()}), $controller")
        val wasAttached = isAttached
        // The old controller is detached first so it schedules its own release.
        if (wasAttached) {
            detachController2()
        }
        if (controller == null) {
            // Passing null also clears the old controller's container right away instead of
            // waiting for its scheduled release.
            this.controller?.releaseDrawableContainer()
        }
        this.controller = controller
        if (wasAttached) {
            attachController2()
        }
    }


}
