/*
 * Applies GIF routing like the checked callback, but tests the scenario unlock first, so a
 * profile-page GIF in a locked scenario is rejected instead of cropped.
 */
package com.lanlatix.alrivio.imageselect.util

import toast.ToastUtil

class SingleMediaResultCallback(private val util: PickVisualMediaUtil) : (SelectedMedia) -> Unit {
    override fun invoke(mediaData: SelectedMedia) {
        // Both GIF rejections here show the scenario's upload tips text rather than a string
        // resource.
        if (mediaData.isGif && !MediaPickerHelper.isScenarioUnlocked(util.scenario)) {
            util.onMediaPicked(emptyList())
            ToastUtil.showToast(MediaPickerHelper.getUploadTips(util.scenario))
            return
        }
        if (mediaData.isGif && util.scenario == MediaPickerScenario.PROFILE_PAGE_BG) {
            util.cropSelected(mediaData)
            return
        }
        if (mediaData.isGif && !util.isGifAllowed) {
            util.onMediaPicked(emptyList())
            ToastUtil.showToast(MediaPickerHelper.getUploadTips(util.scenario))
            return
        }
        // Non-GIF items go to clipping only when clipping is enabled; everything else is delivered
        // as a one-item list.
        if (util.clipEnabled && !mediaData.isGif) {
            util.startClip(mediaData)
        } else {
            util.onMediaPicked(listOf(mediaData))
        }
    }
}
