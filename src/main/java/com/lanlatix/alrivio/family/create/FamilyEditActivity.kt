/*
 * Lets the user edit an existing family's cover, name, announcement, join mode and join level
 * requirement. When data loads, the current family info for the signed-in user is fetched and
 * written into the name and announcement components and into the manage view model's join mode and
 * level fields. Picking an image through the selector records its local path and shows its URL as
 * the new cover. Submitting checks that the name and announcement are non-empty, then sends cover
 * path, name and announcement to the manage view model and closes the screen on success. The
 * components are lateinit, so initComponents must run before loadData's result or a confirm tap
 * arrives.
 */
package com.lanlatix.alrivio.family.create

import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.create.comp.FamilyAnnouncementEditComp
import com.lanlatix.alrivio.family.create.comp.FamilyJoinLeveRequirementSelectComp
import com.lanlatix.alrivio.family.create.comp.FamilyJoinModeSelectComp
import com.lanlatix.alrivio.family.create.comp.FamilyNameEditComp
import com.lanlatix.alrivio.family.data.FamilyJoinMode
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import factory.FamilyManageViewModelFactory
import inject.StatusBarHelper
import toast.ToastUtil
import app.settings.Result2 as Resource
import databinding.ActivityFamilyEditBinding
import kotlin.LazyThreadSafetyMode

class FamilyEditActivity : BaseActivity() {
    /**
     * Created on first use on the main thread; initViews hands its root to setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFamilyEditBinding.inflate(layoutInflater)
    }

    private val manageViewModel by viewModels<FamilyManageViewModel> { FamilyManageViewModelFactory() }
    private val infoViewModel by viewModels<FamilyInfoViewModel> { FamilyManageViewModelFactory() }

    private lateinit var familyNameEditComp: FamilyNameEditComp
    private lateinit var familyAnnouncementEditComp: FamilyAnnouncementEditComp

    // Every selected cover path, handed to the view model on destroy.
    private val imagePaths = mutableListOf<String>()
    /**
     * Stays null until an image is picked, so updateFamily receives null when the cover was not
     * changed; only the latest pick is kept.
     */
    private var coverPath: String? = null

    /**
     * The same instance is attached to the lifecycle in loadData and launched from the cover's
     * click listener.
     */
    private val imageSelectObserver by lazy {
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onResult(
                source: String,
                event: Int,
                mediaPath: String?,
                imageUrl: String?,
                mediaType: MediaType,
                extData: List<MediaInfo>?
            ) {
                // Results of any other media type are ignored.
                if (mediaType == MediaType.IMAGE) {
                    setCover(mediaPath, imageUrl)
                }
            }
        }
    }

    private fun setCover(mediaPath: String?, imageUrl: String?) {
        // Both values are needed: the path for upload and cleanup, the URL for display; otherwise
        // the cover stays as it was.
        if (mediaPath.isNullOrEmpty() || imageUrl.isNullOrEmpty()) return

        // Every pick is appended, so picking A then B leaves imagePaths as A, B while coverPath is
        // B.
        imagePaths.add(mediaPath)
        coverPath = mediaPath
        binding.familyCover.setImageUrl(imageUrl)
    }

    private fun showRequiredToast(@StringRes fieldRes: Int) {
        val fieldName = ResourceUtils.getString(fieldRes)
        // The localized field name is inserted into the shared must-fill format.
        val tip = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_must_fill, fieldName)
        ToastUtil.showToast(tip)
    }

    private fun submit() {
        val name = familyNameEditComp.getName()

        // Name is checked before the announcement, so only the first missing field is reported.
        if (name.isEmpty()) {
            showRequiredToast(R.string.family_name)
            return
        }

        val announcement = familyAnnouncementEditComp.getAnnouncement()

        if (announcement.isEmpty()) {
            showRequiredToast(R.string.family_announcement)
            return
        }

        // A new observation is made on each tap; only Success and Failure are handled, and any
        // other state is ignored.
        manageViewModel.updateFamily(coverPath, name, announcement).observe(this) { result ->
            if (result is Resource.Success) {
                finish()
            } else if (result is Resource.Failure) {
                ToastUtil.showErrorToast(result)
            }
        }
    }

    override fun initComponents() {
        super.initComponents()

        // Name and announcement components are kept in fields because submit and loadData use
        // them; the two select components are only attached.
        familyNameEditComp = FamilyNameEditComp(this, binding.familyNameEdit).also {
            it.attach()
        }

        familyAnnouncementEditComp =
            FamilyAnnouncementEditComp(this, binding.familyAnnouncementEdit).also {
                it.attach()
            }

        FamilyJoinModeSelectComp(this, binding.joinModeSelect).attach()

        FamilyJoinLeveRequirementSelectComp(this, binding.joinLevelRequirementSelect).attach()
    }

    override fun initViews() {
        super.initViews()

        StatusBarHelper.setup(this)
        setContentView(binding.root)

        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        val toolBarLp = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        // The status bar height is set as the title bar margin but added to the cover's existing
        // margin, so both sit below the status bar.
        toolBarLp.topMargin = statusBarHeight
        binding.titleBar.setToWhiteMode()
        binding.titleBar.setTransparentBg()
        binding.titleBar.setTitle(R.string.family_edit)
        binding.titleBar.backCallback = { finish() }

        val coverParams = binding.familyCover.layoutParams as ConstraintLayout.LayoutParams
        coverParams.topMargin += statusBarHeight
        binding.familyCover.setOnClickListener {
            imageSelectObserver.launch()
        }

        binding.firstHiddenItem.root.isVisible = false
        binding.secondHiddenItem.root.isVisible = false

        binding.confirmButton.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm)
        binding.confirmButton.setOnClickListener { submit() }
    }

    override fun loadData() {
        super.loadData()
        lifecycle.addObserver(imageSelectObserver)

        // Loads by the current user's id; the raw join mode is converted with fromMode and the
        // level limit goes into intValue.
        infoViewModel.getUserFamilyInfo(ProfileManager.getMyUid()).observe(this) { result ->
            if (result is Resource.Success) {
                val info = result.data
                binding.familyCover.setImageUrl(info.coverUrl)
                familyNameEditComp.setName(info.name)
                familyAnnouncementEditComp.setAnnouncement(info.announcement)
                manageViewModel.joinMode = FamilyJoinMode.fromMode(info.joinMode)
                manageViewModel.intValue = info.levelLimit
            } else if (result is Resource.Failure) {
                ToastUtil.showErrorToast(result)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes every picked path, including the one that was submitted.
        manageViewModel.clearFiles(imagePaths)
    }
}
