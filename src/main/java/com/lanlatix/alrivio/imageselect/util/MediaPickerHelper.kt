/*
 * Routes image, video and mixed-media picking through one of two back ends, chosen once at
 * construction by OS level. On Android 13 and later it builds a PickVisualMediaUtil. Below that it
 * registers an ImageSelectLauncher on the host's activity result registry. Most setters store the
 * value locally and also forward it to PickVisualMediaUtil when one exists, so options can change
 * after construction. On the legacy path, results are turned into SelectedMedia lists and handed
 * to onMediaPicked, with single GIF picks gated by the companion's VIP level check.
 */
package com.lanlatix.alrivio.imageselect.util

import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import callback.Consumer
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.imageselect.ImageSelectLauncher
import com.lanlatix.alrivio.imageselect.clip.ClipParamData
import com.lanlatix.alrivio.imageselect.clip.avatarClipParam
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.permission.PermissionUtils
import toast.ToastUtil

class MediaPickerHelper(
    private val activity: AppCompatActivity? = null,
    private val fragment: Fragment? = null,
    private var maxCount: Int = 1,
    private var source: String = "",
    private var multiSelect: Boolean = false,
    private var scenario: MediaPickerScenario = MediaPickerScenario.OTHER,
    private var clipEnabled: Boolean = false,
    private var registerKey: String = "SelectImage",
    private var onMediaPicked: (List<SelectedMedia>) -> Unit
) {
    /**
     * initPicker sets exactly one of these two, depending on supportsPhotoPicker, and nothing else
     * assigns them.
     */
    private var picker: ImageSelectLauncher? = null
    private var mediaUtil: PickVisualMediaUtil? = null

    /**
     * Stays null until setClipParam is called; the legacy pickImages then falls back to
     * avatarClipParam when clipping is enabled.
     */
    private var clipParam: ClipParamData? = null

    init {
        // Runs during construction, so PickVisualMediaUtil starts with the constructor values, and
        // later changes reach it only through the setters.
        initPicker()
    }

    /**
     * 获取权限
     */
    private val permission: String get() = if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    } else {
        android.Manifest.permission.READ_MEDIA_IMAGES
    }

    fun pickImages() {
        // This branch needs API 33 or higher, so the permission getter here always yields
        // READ_MEDIA_IMAGES. If neither activity nor fragment resolves to an activity, nothing is
        // launched.
        if (supportsPhotoPicker()) {
            (activity ?: fragment?.activity)?.let { act ->
                PermissionUtils.instance.createPermissionRequest(act)
                    .withPermission(permission)
                    .request(Consumer {
                        // A denial only shows a toast; onMediaPicked is not invoked.
                        if (it) mediaUtil?.launchImagePicker()
                        else ToastUtil.show(R.string.image_select_permission_no_granted)
                    })
            }
        } else {
            val clip = clipParam ?: avatarClipParam
            // The clip parameters are passed only when clipEnabled is true, and the other options
            // are read from the fields at launch time, so setters called before this take effect.
            picker?.launch(source, if (clipEnabled) clip else null, multiSelect = multiSelect, scenario = scenario, maxCount = maxCount)
        }
    }

    fun pickMedia() {
        if (supportsPhotoPicker()) {
            // Unlike pickImages and pickVideo, no permission request is made before launching.
            mediaUtil?.launchMediaPicker()
        } else {
            // Only mediaType is passed, so source, clip, selection mode and count are left to the
            // launcher's parameter defaults.
            picker?.launch(mediaType = MediaType.ALL)
        }
    }

    fun pickVideo() {
        if (supportsPhotoPicker()) {
            (activity ?: fragment?.activity)?.let { act ->
                PermissionUtils.instance.createPermissionRequest(act)
                    .withPermission(android.Manifest.permission.READ_MEDIA_VIDEO)
                    .request(Consumer {
                        if (it) mediaUtil?.launchVideoPicker()
                        else ToastUtil.show(R.string.image_select_permission_no_granted)
                    })
            }
        } else {
            picker?.launch(mediaType = MediaType.VIDEO)
        }
    }

    fun setClipParam(clipParamData: ClipParamData) {
        clipParam = clipParamData
        mediaUtil?.setClipParam(clipParamData)
    }

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
        mediaUtil?.setMultiSelect(multiSelect)
    }

    /**
     * Not forwarded to PickVisualMediaUtil, which keeps the count it was built with; the legacy
     * launch and onImagesSelected both read this field.
     */
    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun setScenario(scenario: MediaPickerScenario) {
        this.scenario = scenario
        mediaUtil?.setScenario(scenario)
    }

    fun setSource(source: String) {
        this.source = source
        mediaUtil?.setSource(source)
    }

    private fun initPicker() {
        if (supportsPhotoPicker()) {
            createVisualMediaUtil()
        } else {
            createActivityPicker()
        }
    }

    private fun createVisualMediaUtil() {
        mediaUtil = PickVisualMediaUtil(
            activity,
            fragment,
            maxCount,
            source,
            clipEnabled,
            multiSelect,
            scenario,
            onMediaPicked,
        )
    }

    private fun createActivityPicker() {
        // The activity's registry is preferred; requireActivity throws IllegalStateException if
        // the fragment is not attached.
        val registry = activity?.activityResultRegistry
            ?: fragment?.requireActivity()?.activityResultRegistry
            ?: throw IllegalArgumentException("Activity or Fragment must be provided.")
        val launcher = object : ImageSelectLauncher(
            registry = registry,
            key = registerKey,
        ) {
            override fun onImagesSelected(
                source: String,
                index: Int,
                filePath: String?,
                uri: String?,
                extra: String?,
                mediaType: MediaType,
                list: List<ImageInfo>?,
            ) {
                // 单选，期望返回单个 SelectedMedia
                if (maxCount == 1 && list.isNullOrEmpty()) {
                    // Single-select case: reached when maxCount is 1 and no list came back. A null
                    // uri yields an empty list.
                    if (uri != null) {
                        val m = SelectedMedia(Uri.parse(uri), filePath, mediaType = mediaType, source = source)
                        m.applyExtra(extra)
                        // A GIF passes only if the user's VIP level meets the scenario level;
                        // otherwise the callback still gets an empty list, then the tip is shown.
                        if (m.isGif()) {
                            if (!isScenarioUnlocked(scenario)) {
                                onMediaPicked.invoke(emptyList())
                                ToastUtil.showMessage(getUploadTips(scenario))
                                return
                            }
                        }
                        onMediaPicked.invoke(listOf(m))
                    } else {
                        onMediaPicked.invoke(emptyList())
                    }
                } else {
                    // With maxCount 1 but a non-empty list, control lands here and fails this
                    // test, so an empty list is delivered. Items on this path are not checked for
                    // GIFs.
                    if (maxCount != 1 && !list.isNullOrEmpty()) {
                        // Every item shares the callback's single mediaType and extra.
                        val media = list.map { info ->
                            SelectedMedia(
                                uri = Uri.parse(info.uri),
                                path = info.filePath,
                                mediaType = mediaType,
                                source = source
                            ).also { it.applyExtra(extra) }
                        }
                        onMediaPicked.invoke(media)
                    } else {
                        onMediaPicked.invoke(emptyList())
                    }
                }
            }
        }
        picker = launcher

        // Reading viewLifecycleOwner throws if the fragment has no view yet, so a fragment host
        // must build this helper after its view exists.
        fragment?.viewLifecycleOwner?.lifecycle?.addObserver(launcher)
        picker?.let { activity?.lifecycle?.addObserver(it) }
    }

    private fun supportsPhotoPicker(): Boolean =
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU

    companion object {

        /**
         * 判断场景是否已解锁（VIP 等级对比）
         */
        fun isScenarioUnlocked(scenario: MediaPickerScenario): Boolean {
            val userInfo = ProfileModule.getCurrentUserInfo()
            // Missing user info counts as level 0. For example, a user at level 2 fails a scenario
            // of level 3 because 2 >= 3 is false.
            val currentVipLevel = userInfo?.sVipLevel ?: 0
            return currentVipLevel >= scenario.level
        }

        /**
         * 根据场景与 VIP 等级返回用户提示文案
         */
        fun getUploadTips(scenario: MediaPickerScenario): String {
            return when (scenario) {
                MediaPickerScenario.AVATAR -> {
                    val userInfo = ProfileModule.getCurrentUserInfo()
                    val currentVipLevel = userInfo?.sVipLevel ?: 0
                    // An unlocked AVATAR scenario gets an empty string; a locked one gets a tip
                    // formatted with the required level.
                    if (currentVipLevel >= scenario.level) "" else ResourceUtil.getString(R.string.common_gif_upload_tips, scenario.level)
                }
                else -> {
                    // Every other scenario gets this fixed message, whatever the user's level.
                    ResourceUtil.getString(R.string.common_gif_connot_upload)
                }
            }
        }
    }
}
