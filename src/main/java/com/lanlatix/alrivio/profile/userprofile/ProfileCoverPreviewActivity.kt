/*
 * Shows the signed-in user's profile cover full screen and lets them replace it. Tapping the
 * change button checks the user's level, then launches the image picker with source "3". The
 * picker result reaches addSelectedImage, which records the file and, for that source, passes a
 * copy of the user info and the new path to the view model. The view model's user-info result
 * closes the screen on success or shows a toast otherwise. Every recorded file is deleted in the
 * background once the activity is destroyed for good.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.activity.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory
import com.facebook.drawee.drawable.ScalingUtils
import databinding.ProfileCoverPreviewBinding
import app.settings.Result2 as Resource2
import inject.StatusBarHelper
import toast.ToastUtil

class ProfileCoverPreviewActivity : BaseActivity() {

    private val userInfo by lazy { ProfileManager.getMyUserInfo() }
    /**
     * Holds each picked file path, whether or not it was saved, so onDestroy can delete them all.
     */
    private val selectedImagePath by lazy { mutableListOf<String>() }
    private val selectImageObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onResult(
                source: String,
                size: Int,
                path: String?,
                coverPath: String?,
                type: MediaType,
                list: List<MediaInfo>?
            ) {
                addSelectedImage(source, path, coverPath)
            }
        }
    }

    private val profileViewModel: ProfileViewModel by viewModels {
        ProfileViewModelFactory()
    }

    private val viewBinding: ProfileCoverPreviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ProfileCoverPreviewBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        StatusBarHelper.transparentStatusBar(this)
        setStatusBarColor(com.lanlatix.alrivio.R.color.black)
        setContentView(viewBinding.root)
        viewBinding.titleBar.setToTransparentMode()
        loadCoverImage()
        viewBinding.btnChangeCover.setOnClickListener {
            // A missing userInfo counts as level 0 and is blocked. Level 19 shows the limit toast
            // with "20", while level 20 opens the picker.
            if ((userInfo?.level ?: 0) < 20) {
                ToastUtil.showText(ResourceUtils.getString(R.string.profile_edit_cover_level_limit_tips, "20"))
            } else {
                selectImageObserver.launch("3")
            }
        }
        lifecycle.addObserver(selectImageObserver)
    }

    private fun loadCoverImage() {
        // Uses personalCover if it is not blank, otherwise url if that is not blank, otherwise
        // null.
        val pic = if (userInfo?.personalCover.isNullOrBlank()) {
            if (userInfo?.url.isNullOrBlank()) null else userInfo?.url
        } else {
            userInfo?.personalCover
        }
        viewBinding.coverImage.apply {
            hierarchy.setPlaceholderImage(R.drawable.profile_header_bg, ScalingUtils.ScaleType.CENTER_CROP)
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
            setImageUrl(pic)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        profileViewModel.getUserInfoResult().observe(this) {
            // Runs for every outcome and pairs with showLoadingDialog in saveCover, so the dialog
            // never stays up after a result.
            dismissLoadingDialog()
            when (it) {
                is Resource2.Success -> {
                    ToastUtil.showRes(R.string.profile_save_success, 0)
                    finish()
                }
                is Resource2.Failure -> {
                    ToastUtil.showError(it)
                }
                else -> {
                    ToastUtil.showRes(R.string.profile_save_fail, 0)
                }
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    private fun addSelectedImage(source: String?, filePath: String?, thumbnail: String?) {
        // Needs both the file path and the cover path. A result missing either is neither recorded
        // for deletion nor saved.
        if (filePath.isNullOrEmpty() || thumbnail.isNullOrEmpty()) {
            return
        }
        selectedImagePath.add(filePath)
        // "3" marks a pick started from the change-cover button
        if (source == "3") {
            saveCover(filePath)
        }
    }

    private fun saveCover(path: String) {
        // Without userInfo nothing is saved and no loading dialog is shown, so the observer's
        // dismiss call has nothing to close.
        val originInfo = userInfo ?: return
        val newInfo = originInfo.copy()
        showLoadingDialog()
        profileViewModel.updateProfileCover(newInfo, path)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The surviving view model may still be reading the picked files across a configuration
        // change, so they are kept then.
        if (isChangingConfigurations) return
        // Deletes the files on a background executor, which keeps file I/O off the main thread
        // while the activity finishes.
        Dispatcher.backgroundExecutor().execute {
            selectedImagePath.forEach {
                FileUtils.deleteFile(it)
            }
        }
    }

    companion object
}
