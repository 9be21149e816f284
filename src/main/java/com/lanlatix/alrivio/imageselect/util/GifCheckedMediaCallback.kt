/*
 * Routes one picked item through GIF checks. Profile-page background GIFs are cropped. GIFs in a
 * locked scenario, or GIFs that are not allowed, give an empty result and a toast. Anything else
 * is either clipped or delivered.
 */
package com.lanlatix.alrivio.imageselect.util

import com.lanlatix.alrivio.R
import toast.ToastUtil

class GifCheckedMediaCallback(private val util: PickVisualMediaUtil) : (SelectedMedia) -> Unit {
    override fun invoke(mediaData: SelectedMedia) {
        // This test runs before the unlock test, so a profile background GIF is cropped even when
        // the scenario is locked.
        if (mediaData.isGif && util.scenario == MediaPickerScenario.PROFILE_PAGE_BG) {
            util.cropSelected(mediaData)
            return
        }
        if (mediaData.isGif && !MediaPickerHelper.isScenarioUnlocked(util.scenario)) {
            util.onMediaPicked(emptyList())
            ToastUtil.showToastRes(R.string.common_gif_connot_upload)
            return
        }
        if (mediaData.isGif && !util.isGifAllowed) {
            util.onMediaPicked(emptyList())
            ToastUtil.showToast(MediaPickerHelper.getUploadTips(util.scenario))
            return
        }
        // A GIF reaches this point only after passing the checks above, and GIFs are never
        // clipped.
        if (util.clipEnabled && !mediaData.isGif) {
            util.startClip(mediaData)
        } else {
            util.onMediaPicked(listOf(mediaData))
        }
    }
}
