/*
 * Shows the user's medals as a two-column grid under a header, with a beam banner at the top that
 * fades out as the list scrolls. initViews sets up the layout, grid, spacing and scroll fade, and
 * initComponents adds the header view with its own component. loadData asks the view model for
 * medal info. observeViewModel feeds the selected list into the adapter, runs a new selection
 * whenever the equip state changes, and shows a toast when the medal count is zero. The same
 * method replaces the static beam image with a looping video once the video's local path is
 * available.
 */
package com.lanlatix.alrivio.medal

import adapter.MedalListAdapter
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.medal.viewbinder.MedalItemBinder
import com.lanlatix.alrivio.medal.viewbinder.MedalTitleBinder
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import common.LazyFactory
import app.settings.Result2 as Resource
import databinding.ActivityMedalBinding
import databinding.MedalListHeaderBinding
import decoration.GridSpacingDecoration
import viewutil.hide
import viewutil.show
import density.DensityUtils as DensityUtil
import inject.StatusBarHelper
import java.io.File
import model.MedalItemType
import toast.ToastUtil

class MedalActivity : BaseActivity() {

    /**
     * NONE skips locking, so the binding must only be read from one thread, as the UI callbacks
     * here are.
     */
    private val binding: ActivityMedalBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMedalBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<MedalViewModel>()

    private val medalListAdapter by LazyFactory.create {
        MedalListAdapter(this)
    }

    override fun initParams() {
        super.initParams()
        Router.injector.inject(this)
    }

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        // The top padding equals the status bar height, so the title bar's content sits below the
        // status bar.
        binding.titleBar.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        binding.titleBar.getRightView().setOnClickListener { v ->
            showRuleDialog(v)
        }
        showBeamImage()
        medalListAdapter.registerBinder(MedalTitleBinder.create())
        medalListAdapter.registerBinder(MedalItemBinder.create())
        binding.rvMedal.run {
            adapter = medalListAdapter
            val gridSpanCount = 2
            val gridLayoutManager = GridLayoutManager(context, gridSpanCount)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With two spans, ordinary medal rows return 1 and fill two to a row, while
                // full-width rows return 2.
                override fun getSpanSize(position: Int): Int {
                    val type = medalListAdapter.getItemViewType(position)
                    // Header and title rows take the full width
                    return if (type == 0 || type == MedalItemType.type()) gridSpanCount else 1
                }
            }
            layoutManager = gridLayoutManager
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount = gridSpanCount,
                    spacing = ScreenUtil.dpToPx(4f),
                    firstRowTopSpacing = ScreenUtil.dpToPx(8f),
                    lastRowBottomSpacing = ScreenUtil.dpToPx(40f),
                    bottomHeight = -1,
                    headerTopSpacing = ScreenUtil.dpToPx(24f),
                    headerBottomSpacing = ScreenUtil.dpToPx(24f)
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // Measured in dp, the distance over which the beam fades from fully opaque to
                // invisible.
                private val scrollThreshold = 250f

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Converting the pixel offset to dp keeps the fade distance the same on
                    // screens of any density.
                    val scrollDpHeight = DensityUtil.pxToDp(recyclerView.computeVerticalScrollOffset())
                    if (scrollDpHeight >= scrollThreshold) {
                        binding.avBeam.alpha = 0f
                        binding.ivBeam.alpha = 0f
                    } else {
                        // For example, an offset of 100 dp gives alpha 1 - 100/250 = 0.6, and any
                        // offset of 250 dp or more gives 0.
                        val alpha = 1f - (scrollDpHeight / scrollThreshold)
                        binding.avBeam.alpha = alpha
                        binding.ivBeam.alpha = alpha
                    }
                }
            })
        }
    }

    private fun showBeamImage() {
        binding.ivBeam.setImageDrawable(ResourceUtils.getDrawable(R.drawable.bg_medal_top_beam))
        binding.ivBeam.show()
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadMedalInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getEquipStateLiveData().observe(this) {
            // Each equip-state change starts a fresh selection with type -1, and its result
            // reaches the adapter through the observer below.
            viewModel.selectMedalListByType(-1)
        }
        viewModel.getSelectMedalListLiveData().observe(this) { data -> medalListAdapter.submitList(data) }
        viewModel.getMedalCountLiveData().observe(this) {
            // The toast appears only when the emitted count is exactly zero.
            if (it == 0) {
                ToastUtil.show(R.string.toast_equip_too_many_medal)
            }
        }
        viewModel.getVipLevelLiveData().observe(this) { _ -> }
        viewModel.getMedalVapPath(MEDAL_BEAM_URL).observe(this) {
            // On success the static image is hidden and the video plays from the local file,
            // looping Int.MAX_VALUE times. On failure the static image is shown again, and any
            // other result leaves the banner as initViews set it.
            if (it is Resource.Success) {
                binding.ivBeam.hide()
                binding.avBeam.show()
                binding.avBeam.setLoop(Int.MAX_VALUE)
                binding.avBeam.startPlay(File(it.data))
            } else if (it is Resource.Failure) {
                showBeamImage()
            }
        }
    }

    override fun initComponents() {
        super.initComponents()
        val headerViewBinding = MedalListHeaderBinding.inflate(LayoutInflater.from(this))
        medalListAdapter.addHeaderView(headerViewBinding.root)
        MedalListHeaderComp(this, headerViewBinding).attach()
    }

    private fun showRuleDialog(view: View?) {
        // newInstance uses reflection, so MedalRuleFragment needs a public no-argument
        // constructor.
        val dialogFragment = MedalRuleFragment::class.java.newInstance()
        dialogFragment.arguments = null
        dialogFragment.show(supportFragmentManager)
    }

    companion object {
        /**
         * A relative resource path that the view model resolves to a local file for the beam
         * video.
         */
        private const val MEDAL_BEAM_URL = "/big_img/medal/medal_beam.mp4"
    }
}
