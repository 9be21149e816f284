/*
 * Plays an avatar frame effect for a DecorateItem, choosing the player path from the item's anim
 * type. showAvatarFrame cancels any pending job first, then sends SVGA resources straight to
 * setUrl and sends MP4 or TC resources to showTCAvatarFrame. That method runs on the io dispatcher
 * to look for an already downloaded file, then passes either the local path or the url to the
 * player on the UI dispatcher. A null item or an unsupported type resets state and hides the view.
 * The job field is shared by these paths and onDetachedFromWindow, so only the most recent TC
 * lookup can still reach the player.
 */
package com.lanlatix.alrivio.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.profile.decorate.data.DecorateItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewutil.ViewVisibilityUtils

class AvatarFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WeAnimView(context, attrs) {
    /**
     * Lookup started by showTCAvatarFrame, or null when none is pending; it is cancelled before
     * each new request so a stale result cannot replace a newer frame.
     */
    private var job: Job? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending lookup so it cannot call setFile or setUrl after the view is detached.
        job?.cancel()
        job = null
    }
    fun showAvatarFrame(item: DecorateItem?, listener: WeAnimView.AnimListener? = null) {
        // Cancels before branching, so even a null or SVGA item drops a TC lookup that is still
        // running.
        job?.cancel()
        job = null
        if (item == null) {
            resetState()
            ViewVisibilityUtils.hide(this)
            return
        }
        val decorResource = item.toEffectResource()
        when (EffectAnimType.fromType(decorResource.animType)) {
            EffectAnimType.SVGA -> {
                showSvgaFrame(item, decorResource, listener)
            }
            // MP4 also goes through showTCAvatarFrame, which plays it with EffectAnimType.TC.
            EffectAnimType.MP4, EffectAnimType.TC -> {
                showTCAvatarFrame(item, decorResource, listener)
            }
            else -> {
                resetState()
                ViewVisibilityUtils.hide(this)
            }
        }
    }
    /**
     * Plays directly from the url with no download lookup; the dynamic entity supplier is null
     * when the item has no extraConfig.
     */
    fun showSvgaFrame(item: DecorateItem, decorResource: EffectResource, listener: WeAnimView.AnimListener?) {
        val svgaEx = SVGAExtraConfig(
            dynamicEntitySupplier = item.extraConfig?.createSVGADynamicSupplier()
        )
        val animExtra = AnimExtraConfig(
            loop = -1,
            ratio = item.ratio,
            svgaExtraConfig = svgaEx
        )
        setUrl(decorResource.resourceUrl, EffectAnimType.SVGA, animExtra, listener)
    }
    fun showTCAvatarFrame(config: DecorateItem, effectResource: EffectResource, playListener: WeAnimView.AnimListener?) {
        job?.cancel()
        // Each call builds a new scope with no parent, so the job field is the only way to cancel
        // it.
        job = CoroutineScope(SupervisorJob() + Dispatcher.io())
            .launch {
                val tcEx = TCExtraConfig(
                    tcFetchResource = config.extraConfig?.createTCFetchResource()
                )
                val animExtraConfig = AnimExtraConfig(
                    loop = -1,
                    ratio = config.ratio,
                    tcExtraConfig = tcEx
                )
                // Prefer an already downloaded file, otherwise load from the url
                val oldAvatarFramePath = downloadManager().getDownloadedPath(
                    FilePath.avatarFramePath ?: FilePath.effectPath, effectResource.resourceUrl
                )
                // The lookup searches avatarFramePath, or effectPath when that is null; a non-null
                // path means the file can be played locally.
                if (oldAvatarFramePath != null) {
                    // Only the lookup runs on io; the calls into the player switch to the UI
                    // dispatcher.
                    withContext(Dispatcher.ui()) {
                        setFile(oldAvatarFramePath, EffectAnimType.TC, animExtraConfig, playListener)
                    }
                } else {
                    withContext(Dispatcher.ui()) {
                        setUrl(effectResource.resourceUrl, EffectAnimType.TC, animExtraConfig, playListener)
                    }
                }
            }
    }

    companion object
}
