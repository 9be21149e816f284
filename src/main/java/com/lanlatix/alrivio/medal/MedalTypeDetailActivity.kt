/*
 * Shows the detail screen for one medal. The router fills the medal type, the selected id and an
 * optional list from intent extras. initViews sets up the top bar, a horizontal medal strip and
 * static backgrounds, and loadData asks MedalTypeDetailViewModel for the medals. Observers then
 * react to the view model's LiveData: the selected medal drives the texts and the share button,
 * the item list refills the adapter, and a position scrolls the strip. Two looping videos replace
 * the static base and beam images once their file paths arrive, and a failure keeps the static
 * image.
 */
package com.lanlatix.alrivio.medal

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.recycleview.layoutmanager.CenterLayoutManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.frame.util.TextViewUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.medal.view.setMedalUrl
import com.lanlatix.alrivio.medal.viewbinder.MedalItemViewBinder
import com.lanlatix.alrivio.medal.viewmodel.MedalTypeDetailViewModel
import com.lanlatix.alrivio.profile.ProfileManager
import databinding.ActivityMedalDetailBinding
import decoration.SpacingItemDecoration
import inject.StatusBarHelper
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger
import state.MedalItemState
import viewutil.ViewVisibilityUtils
import java.io.File

class MedalTypeDetailActivity : BaseActivity() {

    /**
     * Set from intent extras by Router.inject in initParams. A null medalType makes initViews
     * finish the activity.
     */
    var medalType: Long? = null
    var selectedMedalId: Long? = null
    var medalList: ArrayList<MedalData>? = null

    /**
     * Created on first access without synchronization, so it may only be touched from the main
     * thread. setContentView in initViews uses it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMedalDetailBinding.inflate(layoutInflater)
    }

    private var adapter = MultiTypeAdapter()

    private val viewModel by viewModels<MedalTypeDetailViewModel>()

    private fun setBaseBackground() {
        binding.ivMedalBg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bg_medal_detail_base))
        ViewVisibilityUtils.visible(binding.ivMedalBg)
    }

    private fun setBeamBackground() {
        binding.ivBeam.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bg_medal_top_beam))
        ViewVisibilityUtils.visible(binding.ivBeam)
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // Without a medal type the screen closes before any views are wired up or data is
        // requested.
        if (medalType == null) {
            Logger.d("ActivityMedalDetailBinding", "initViews return, for medal type is null.")
            finish()
            return
        }

        // Pushes the top bar down by the status bar height so it sits below the status bar.
        val params = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = StatusBarHelper.getStatusBarHeight(this)
        binding.topBar.layoutParams = params

        // The binder must be registered before the first setItems, or the adapter has no view for
        // MedalItemState rows.
        adapter.register(MedalItemState::class.java, MedalItemViewBinder())

        with(binding.rvMedalList) {
            adapter = this@MedalTypeDetailActivity.adapter
            layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Adds 16 dp of spacing on all four sides of each item.
            addItemDecoration(SpacingItemDecoration(ScreenUtil.dp2px(16f), ScreenUtil.dp2px(16f), ScreenUtil.dp2px(16f), ScreenUtil.dp2px(16f)))
        }

        binding.tvShareBtn.setOnClickListener { Router.build(this, "/medal_share").start() }
        // Stays disabled until the selected medal arrives. The observer then replaces this
        // listener or clears it.
        binding.tvShareBtn.isEnabled = false

        // The static images show first, and the video observers may hide them later.
        setBeamBackground()
        setBaseBackground()
    }

    override fun loadData() {
        super.loadData()
        // Passes the injected values and the current user's info. medalList may be null.
        viewModel.loadMedal(medalType, selectedMedalId, medalList, ProfileManager.getMyUserInfo())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.selectedMedalLiveData().observe(this) { detail ->
            binding.vMedalView.setMedalUrl(detail.medal.url, detail.medal.dynamicUrl)
            binding.tvMedalName.text = detail.medal.name
            binding.tvMedalDesc.text = detail.medal.desc
            // Type 9 shows the remaining days with an expiry icon: -1 reads as permanent, and any
            // other value, for example 7, fills the days string. Other types remove the icon and
            // show current over needed experience, for example 30 of 100.
            if (detail.medal.type == 9L) {
                TextViewUtil.setIcon(binding.tvMedalExp, R.drawable.ic_medal_expire_time)
                val days = detail.medal.expiredDays
                if (days == -1L) {
                    binding.tvMedalExp.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_expire_permanent)
                } else {
                    binding.tvMedalExp.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_days, days)
                }
            } else {
                TextViewUtil.setIcon(binding.tvMedalExp, 0)
                binding.tvMedalExp.text = ResourceUtils.getString(R.string.medal_exp_progress, detail.medal.currExp, detail.medal.exp)
            }
            // For a medal that is not obtained, the button is disabled and its click listener is
            // cleared, so the plain route set in initViews can no longer open.
            if (!detail.obtained) {
                binding.tvShareBtn.isEnabled = false
                binding.tvShareBtn.setText(R.string.medal_detail_not_achieve)
                binding.vBtnBg.setBackgroundResource(R.drawable.bg_all_medal_not_obtained_btn)
                binding.tvShareBtn.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF))
                binding.tvShareBtn.setOnClickListener(null)
            } else {
                binding.tvShareBtn.isEnabled = true
                binding.tvShareBtn.setText(R.string.medal_detail_share)
                binding.vBtnBg.setBackgroundResource(R.drawable.bg_all_medal_equip_btn)
                binding.tvShareBtn.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF95570a))
                // The listener captures this detail, so each new selection replaces it with one
                // that carries that medal's url, name, formatted obtain date and owner info.
                binding.tvShareBtn.setOnClickListener {
                    Router.build(this, "/medal_share")
                        .withString("extra_medal_url", detail.medal.url)
                        .withString("extra_medal_name", detail.medal.name)
                        .withString("extra_medal_obtain_date", DateFormatter.formatDate(detail.medal.createTime))
                        .withString("extra_medal_owner_icon", detail.owner.avatarUrl)
                        .withString("extra_medal_owner_name", detail.owner.name)
                        .withString("extra_medal_owner_id", detail.owner.shortId.toString())
                        .start()
                }
            }
        }
        viewModel.medalItemsLiveData().observe(this) {
            adapter.setItems(it)
            // The whole strip is rebound for every new list.
            adapter.notifyDataSetChanged()
        }
        viewModel.medalPositionLiveData().observe(this) {
            // Scrolls the strip, with animation, to the index the view model picks.
            binding.rvMedalList.smoothScrollToPosition(it)
        }

        // On success the static base image is hidden and the video loops up to Int.MAX_VALUE
        // times. On failure the static image is set again, and any other result leaves the views
        // as they are.
        viewModel.getMedalVapPath("/big_img/medal/medal_base.mp4").observe(this) { result ->
            if (result is Resource2.Success<String>) {
                ViewVisibilityUtils.gone(binding.ivMedalBg)
                ViewVisibilityUtils.visible(binding.avMedalBg)
                binding.avMedalBg.setLoop(Int.MAX_VALUE)
                binding.avMedalBg.startPlay(File(result.data))
            } else if (result is Resource2.Failure) {
                setBaseBackground()
            }
        }
        // Same handling as the base video, for the beam layer.
        viewModel.getMedalVapPath("/big_img/medal/medal_beam.mp4").observe(this) { result ->
            if (result is Resource2.Success<String>) {
                ViewVisibilityUtils.gone(binding.ivBeam)
                ViewVisibilityUtils.visible(binding.avBeam)
                binding.avBeam.setLoop(Int.MAX_VALUE)
                binding.avBeam.startPlay(File(result.data))
            } else if (result is Resource2.Failure) {
                setBeamBackground()
            }
        }
    }

    // Lets the router fill the intent extras into this activity's fields.
    override fun initParams() {
        // initViews and loadData read the fields that this fills.
        super.initParams()
        Router.inject(this)
    }

    companion object

}
