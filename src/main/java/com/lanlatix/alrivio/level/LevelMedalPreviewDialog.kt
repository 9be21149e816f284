package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.medal.MedalModule
import com.lanlatix.alrivio.medal.view.MedalView2
import databinding.MedalPreviewBinding
import databinding.MedalPreviewItemBinding
import mathutil.MathUtil
import pager.PageScaleTransformer
import pager.RecyclerAdapterBase
import viewutil.GradientTextHelper
import viewutil.ViewVisibilityUtils

/**
 * Shows the medal list in a swipeable pager and keeps the title and obtained state in step with
 * the page in the centre.
 */
class LevelMedalPreviewDialog : BaseDialogFragment(R.layout.dialog_level_medal_preview) {
    companion object {
        const val TAG = "LevelMedalPreviewDialog"
    }

    /**
     * 勋章列表
     */
    private val medals: MutableList<LevelMedal> = mutableListOf()

    /**
     * 当前的下标
     */
    private var currentModelIndex: Int = 0

    override val fgTag: String? = TAG

    private val binding: MedalPreviewBinding by viewBinding(MedalPreviewBinding::bind)

    override val canceledOnTouchOutside: Boolean = false

    override fun initViews() {
        binding.vpMedals.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pages are square, two thirds of the screen width, so width and height use the same
            // factor; on a 1080 px wide screen each side is 723 px.
            width = (ScreenUtil.screenWidth() * 0.67).toInt()
            height = (ScreenUtil.screenWidth() * 0.67).toInt()
        }

        binding.vpMedals.pageMargin = ScreenUtil.dp(3f)
        // Pages off the centre are scaled down by the transformer, and the 3 dp margin keeps their
        // edges apart.
        binding.vpMedals.setPageTransformer(false, PageScaleTransformer(0.53f, 0.2f))

        val dummyAdapter = MedalPreviewAdapter()
        dummyAdapter.setMedalList(medals)
        binding.vpMedals.adapter = dummyAdapter

        // Up to three pages on each side stay built, so playModelEffect can reach the neighbouring
        // medal views and stop them as the user swipes.
        binding.vpMedals.offscreenPageLimit = 3
        val adapter = MedalPreviewAdapter()
        adapter.setMedalList(medals)
        binding.vpMedals.adapter = adapter
        binding.vpMedals.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // A position with no medal is ignored, so the index, title and animation keep their
            // last state.
            override fun onPageSelected(position: Int) {
                val medal = medals.getOrNull(position) ?: return
                currentModelIndex = position
                updateView(medal)
                playModelEffect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // The first page is selected before the text is filled, and updateView is called by hand
        // here, because onPageSelected may not fire for the page shown first.
        binding.vpMedals.currentItem = currentModelIndex
        val medal = medals.getOrNull(currentModelIndex)
        if (medal != null) {
            updateView(medal)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * Only the centred medal plays; every other built page is stopped. Each page is matched by the
     * position stored in its tag in onBindViewHolder, and a missing or non-Int tag never matches
     * because it falls back to -1.
     */
    private fun playModelEffect(position: Int) {
        binding.vpMedals.children.forEach { child ->
            val medalView = child.findViewById<View>(R.id.level_medal_preview_view)
            if (medalView !is MedalView2) {
                return@forEach
            }
            val index = medalView.tag as? Int
            // Pages without a MedalView2 are skipped above.
            if ((index ?: -1) == position) {
                medalView.play()
            } else {
                medalView.stopPlay()
            }
        }
    }

    private fun resetDialogAttributes() {
        // The window exists only after the dialog is shown, so this runs in onStart rather than in
        // initViews.
        val window = dialog?.window ?: return
        // Full width and content height, centred, over a dim of 0.85.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.dimAmount = 0.85f
        window.attributes = params
    }

    private fun updateView(medal: LevelMedal) {
        binding.tvTitle.text = medal.title
        GradientTextHelper.setGradient(
            binding.tvTitle,
            listOf(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD598),
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF3DB),
            ),
            listOf(0f, 1f)
        )

        if (medal.obtained) {
            ViewVisibilityUtils.gone(binding.tvNotObtain)
            ViewVisibilityUtils.visible(binding.tvAlreadyObtain)
        } else {
            ViewVisibilityUtils.visible(binding.tvNotObtain)
            ViewVisibilityUtils.gone(binding.tvAlreadyObtain)
        }
    }

    /**
     * 设置勋章列表
     */
    fun setMedals(medals: List<LevelMedal>, index: Int) {
        this.medals.clear()
        this.medals.addAll(medals)
        this.currentModelIndex = MathUtil.clamp(index, 0, medals.size)
    }

    inner class MedalPreviewAdapter : RecyclerAdapterBase<MedalViewHolder>() {
        private val medalList = mutableListOf<LevelMedal>()

        /**
         * Autoplay is turned off for every page; playback is driven only by play and stopPlay
         * calls from this dialog.
         */
        private val medalViewConfig = object : MedalView2.Config {
            override fun isPlayEnabled(): Boolean {
                return false
            }

            override fun isViewAttached(view: View): Boolean {
                return view.isAttachedToWindow
            }
        }

        fun setMedalList(medalList: List<LevelMedal>) {
            this.medalList.clear()
            this.medalList.addAll(medalList)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
            val medal = medalList.getOrNull(position) ?: return
            val medalView = holder.binding.flMedal.findViewById<View>(R.id.level_medal_preview_view)
            medalView ?: return
            // The position is stored so playModelEffect can tell which built page is at the
            // centre.
            medalView.tag = position
            if (medalView is MedalView2) {
                medalView.medalViewConfig = medalViewConfig
                // The flag is true for medals that are not yet obtained.
                medalView.setMedal(medal.imageUrl, medal.level, !medal.obtained, autoPlay = false)
                // A rebound page starts playing only if it is the current one, which covers pages
                // built after a swipe.
                if (currentModelIndex == position) {
                    medalView.play()
                } else {
                    medalView.stopPlay()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
            val binding = MedalPreviewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            bindMedalView(binding.flMedal)
            return MedalViewHolder(binding)
        }

        private fun bindMedalView(vg: FrameLayout): MedalView2? {
            // The medal view is created from the dialog's context, not the parent's, and replaces
            // anything already in the frame.
            val context = binding.root.context
            val medalView = MedalModule.instance.createMedalView(context)
            // If the module returns something that is not a View, the frame stays empty and
            // onBindViewHolder finds no view to bind.
            val view = medalView as? View ?: return null
            view.id = R.id.level_medal_preview_view
            vg.removeAllViews()
            vg.addView(view)
            view.updateLayoutParams<FrameLayout.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            return medalView
        }

        override fun getItemCount(): Int {
            return medalList.size
        }
    }

    inner class MedalViewHolder(val binding: MedalPreviewItemBinding) :
        RecyclerAdapterBase.RecyclerViewHolderBase(binding.root)
}
