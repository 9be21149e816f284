/*
 * Runs the screen for creating a family: the user picks a cover image and fills in a name, tag and
 * announcement, while separate components handle join mode and join level requirement. The submit
 * button stays disabled until the family config loads, which also sets its price text. On submit,
 * createFamily checks the fields and calls the manage view model, closing the screen on success.
 * Every picked cover is recorded so onDestroy can pass them all to clearFiles. The lateinit edit
 * components must be set by initComponents before createFamily reads them.
 */
package com.lanlatix.alrivio.family.create

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.alrivio.family.create.comp.FamilyAnnouncementEditComp
import com.lanlatix.alrivio.family.create.comp.FamilyJoinLeveRequirementSelectComp
import com.lanlatix.alrivio.family.create.comp.FamilyJoinModeSelectComp
import com.lanlatix.alrivio.family.create.comp.FamilyNameEditComp
import com.lanlatix.alrivio.family.create.comp.FamilyTagEditComp
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.manage.FamilyManageViewModel
import com.lanlatix.alrivio.level.LevelManager
import factory.FamilyManageViewModelFactory
import inject.StatusBarHelper
import toast.ToastUtil
import app.settings.Result2 as Resource
import databinding.ActivityFamilyCreateBinding as ActivityFamilyEditBinding

class FamilyCreateActivity : BaseActivity() {

    /**
     * Built on first access without synchronization, so it must only be touched from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFamilyEditBinding.inflate(layoutInflater)
    }

    private val familyManageViewModel by viewModels<FamilyManageViewModel> {
        FamilyManageViewModelFactory()
    }

    private val familyInfoViewModel by viewModels<FamilyInfoViewModel> {
        FamilyManageViewModelFactory()
    }

    // 家族名称编辑
    private lateinit var familyNameEditComp: FamilyNameEditComp
    // 家族标签编辑
    private lateinit var familyTagEditComp: FamilyTagEditComp
    // 家族公告编辑
    private lateinit var familyAnnouncementEditComp: FamilyAnnouncementEditComp

    // 封面
    private var coverUrl: String? = null
    /**
     * Keeps every cover picked, not only the latest, so replaced picks are also cleared; picking
     * two images leaves both here while coverUrl holds only the second.
     */
    private val coverUrls = arrayListOf<String>()

    // 选择图片
    private val selectImageObserver by lazy {
        // Registered with activityResultRegistry; it is added as a lifecycle observer in loadData
        // and launched from the cover click.
        object : SelectImageLifecycleObserver(activityResultRegistry) {
            override fun onResult(
                source: String,
                index: Int,
                cover: String?,
                url: String?,
                mediaType: MediaType,
                list: List<MediaInfo>?
            ) {
                // Results of any other media type are ignored and the current cover stays.
                if (mediaType == MediaType.IMAGE) {
                    setCover(cover, url)
                }
            }
        }
    }

    private fun createFamily() {
        // Fields are checked in order (cover, name, tag, announcement), and the first empty one
        // shows its tip and stops, so only one tip appears per tap.
        if (coverUrl.isNullOrEmpty()) {
            showRequiredTip(com.lanlatix.alrivio.family.R.string.family_cover)
            return
        }

        val familyName = familyNameEditComp.getName()
        if (familyName.isEmpty()) {
            showRequiredTip(com.lanlatix.alrivio.family.R.string.family_name)
            return
        }

        val familyTag = familyTagEditComp.getTag()
        if (familyTag.isEmpty()) {
            showRequiredTip(com.lanlatix.alrivio.family.R.string.family_tag)
            return
        }

        val familyAnnouncement = familyAnnouncementEditComp.getAnnouncement()
        if (familyAnnouncement.isEmpty()) {
            showRequiredTip(com.lanlatix.alrivio.family.R.string.family_announcement)
            return
        }

        // coverUrl was checked non-empty above, so the !! holds. Each tap observes a new result:
        // success closes the screen, and failure shows the error and stays open so the user can
        // retry.
        familyManageViewModel.createFamily(
            coverUrl!!,
            familyName,
            familyTag,
            familyAnnouncement
        ).observe(this) {
            when(it) {
                is Resource.Success -> {
                    finish()
                }
                is Resource.Failure -> {
                    ToastUtil.showError(it)
                }
            }
        }
    }

    private fun setCover(cover: String?, url: String?) {
        // Both values are needed: cover is what gets stored and sent on create, and url is what
        // gets displayed.
        if (!cover.isNullOrEmpty() && !url.isNullOrEmpty()) {
            coverUrls.add(cover)
            coverUrl = cover
            binding.familyCover.setImageUrl(url)
        }
    }

    /**
     * Puts the field's label into the common_must_fill format string.
     */
    private fun showRequiredTip(res: Int) {
        ToastUtil.showToast(
            ResourceUtils.getString(
                com.lanlatix.alrivio.R.string.common_must_fill,
                ResourceUtils.getString(res)
            )
        )
    }

    override fun initComponents() {
        super.initComponents()
        // The edit components are kept in fields because createFamily reads their values, while
        // the join mode and level components are only bound.
        familyNameEditComp = FamilyNameEditComp(this, binding.familyNameEdit).apply {
            bind()
        }
        familyTagEditComp = FamilyTagEditComp(this, binding.familyTagEdit, binding.familyTagPreview).apply {
            bind()
        }
        familyAnnouncementEditComp = FamilyAnnouncementEditComp(this, binding.familyAnnouncementEdit).apply {
            bind()
        }

        // 加入方式
        FamilyJoinModeSelectComp(this, binding.joinModeSelect).bind()

        // 加入等级要求
        FamilyJoinLeveRequirementSelectComp(this, binding.joinLevelRequirementSelect).bind()
    }

    override fun initViews() {
        super.initViews()

        StatusBarHelper.setup(this)
        setContentView(binding.root)

        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        val titleBarLayoutParams: ConstraintLayout.LayoutParams = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the title bar below the status bar by its height, since StatusBarHelper.setup
        // runs first.
        titleBarLayoutParams.topMargin = statusBarHeight

        // 标题栏
        binding.titleBar.setToWhiteMode()
        binding.titleBar.setTransparentBg()
        binding.titleBar.backCallback = { finish() }

        // 封面
        val coverLayoutParams: ConstraintLayout.LayoutParams = binding.familyCover.layoutParams as ConstraintLayout.LayoutParams
        // Adds the status bar height to the cover's existing margin rather than replacing it, so a
        // 16px margin with a 24px bar becomes 40px.
        coverLayoutParams.topMargin = coverLayoutParams.topMargin + statusBarHeight
        binding.familyCover.setOnClickListener {
            selectImageObserver.launch()
        }

        // 提交
        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener {
            createFamily()
        }
    }

    override fun loadData() {
        super.loadData()

        lifecycle.addObserver(selectImageObserver)

        // 创建家族配置
        familyInfoViewModel.getFamilyConfig().observe(this) {
            when(it) {
                is Resource.Success -> {
                    binding.submitButton.isEnabled = true

                    val familyConfig = it.data
                    // A positive coin cost is shown on the button, while zero or less shows the
                    // free text.
                    if (familyConfig.createFamilyCoins > 0) {
                        binding.submitButton.text = ResourceUtils.getString(
                            com.lanlatix.alrivio.family.R.string.family_create_with_coins,
                            familyConfig.createFamilyCoins
                        )
                    } else {
                        binding.submitButton.text = ResourceUtils.getString(com.lanlatix.alrivio.family.R.string.family_create_for_free)
                    }

                    binding.requirementTip.text = ResourceUtils.getString(
                        com.lanlatix.alrivio.family.R.string.family_create_requirement_tip,
                        LevelManager.formatLevel(familyConfig.requiredLevel)
                    )
                }
                is Resource.Failure -> {
                    ToastUtil.showError(it)
                    // A failed config load leaves submit disabled, even if an earlier result had
                    // enabled it.
                    binding.submitButton.isEnabled = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every recorded cover path when the screen is destroyed, including after a
        // successful create.
        familyManageViewModel.clearFiles(coverUrls)
    }
}
