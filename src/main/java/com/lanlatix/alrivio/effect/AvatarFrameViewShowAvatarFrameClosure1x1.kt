/*
 * Delivers a DecorData load result to an AvatarFrameView.
 */
package com.lanlatix.alrivio.effect

import com.lanlatix.alrivio.module.profile.decorate.data.DecorData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorateItem
import app.settings.Result2 as Result
import viewutil.ViewVisibilityUtils

/**
 * Shows the loaded avatar frame, or hides the view when loading failed.
 */
internal class AvatarFrameViewShowAvatarFrameClosure1x1(
    private val view: AvatarFrameView
) : (Result<DecorData>) -> Unit {
    override fun invoke(t: Result<DecorData>) {
        // Drops results that arrive after the view has left the window.
        if (!view.isAttachedToWindow) {
            return
        }
        when (t) {
            is Result.Success -> {
                val decorData = t.data
                // A success whose data is not a DecorateItem does nothing, so visibility and the
                // current frame stay unchanged.
                if (decorData is DecorateItem) {
                    ViewVisibilityUtils.show(view)
                    view.showAvatarFrame(decorData)
                }
            }
            is Result.Failure -> {
                view.resetState()
                ViewVisibilityUtils.hide(view)
            }
        }
    }
}
