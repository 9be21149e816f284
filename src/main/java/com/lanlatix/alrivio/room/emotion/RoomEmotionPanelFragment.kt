/*
 * Bottom dialog that lists emotion packages as tabs over a ViewPager2, with one
 * RoomEmotionPackageFragment page per package. loadData asks the activity-scoped emotion view
 * model for packages. The observer passes them to PackageAdapter, and TabLayoutMediator then
 * builds a custom tab view for each page. The tab listener afterwards only restyles selection.
 * isEmbed and scene are plain public fields that a caller must set before the view and pages are
 * created. When isEmbed is true, the panel drops its own background and top padding differs, and a
 * successful send dismisses the enclosing dialog.
 */
package com.lanlatix.alrivio.room.emotion

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router as RouterInjector
import com.lanlatix.frame.ext.FragmentExt
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.emotion.data.EmotionPackage
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.SendEmotionScene
import com.lanlatix.alrivio.room.databinding.FragmentRoomEmotionPanelBinding
import com.lanlatix.alrivio.room.databinding.LayoutEmotionPackageTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionServiceHolder
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import common.fastLazy
import density.DensityUtils
import com.lanlatix.frame.aab.util.ResourceUtils

class RoomEmotionPanelFragment : BottomDialogFragment(R.layout.fragment_room_emotion_panel) {

    private val binding: FragmentRoomEmotionPanelBinding by ViewBindingDelegates.viewBinding(this) { view ->
        FragmentRoomEmotionPanelBinding.bind(view)
    }

    private val emotionViewModel by fastLazy {
        // Scoped to the activity through requireActivity, so it must not be touched before the
        // fragment is attached.
        EmotionServiceHolder.getEmotionViewModel(requireActivity())
    }

    private val coupleViewModel by fastLazy {
        AnalyticsManager.getCoupleViewModel(this)
    }

    private val emotionPackageAdapter by fastLazy {
        PackageAdapter()
    }

    override val fgTag: String = "RoomEmotionPanel"
    /**
     * Only true counts as embedded; null behaves like false everywhere it is read.
     */
    var isEmbed: Boolean? = false
    /**
     * Handed to every page that createFragment builds, so a change after the pages exist does not
     * reach them.
     */
    var scene: Int = SendEmotionScene.MIC.scene
    /**
     * Makes the RTL page correction run only on the first package delivery.
     */
    private var fixRltOffset: Boolean = true

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = emotionPackageAdapter
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // The mediator calls this for each position when attached and again after the adapter data
        // changes. It styles position 0 as selected and sets icon, CP badge and lock dot from the
        // package.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.layout_emotion_package_tab)
            updateTabView(tab,
                position == 0,
                emotionPackageAdapter.getKindUrlAt(position),
                emotionPackageAdapter.isCpTypeAt(position),
                emotionPackageAdapter.isDisableAt(position)
            )
        }.attach()
    }

    /**
     * Null optional arguments leave that part of the tab untouched, so the selection listener
     * changes only the selected state and background.
     */
    private fun updateTabView(
        tab: TabLayout.Tab?,
        isSelect: Boolean,
        kindUrl: String? = null,
        isCpType: Boolean? = null,
        disable: Boolean? = null
    ) {
        tab ?: return
        val customView = tab.customView ?: return
        // Binds to the already inflated custom view each time; no new view is created.
        val tabBinding = LayoutEmotionPackageTabBinding.bind(customView)
        kindUrl?.let {
            tabBinding.ivIcon.setImageUrl(kindUrl)
        }
        tabBinding.container.isSelected = isSelect
        if (isSelect) {
            tabBinding.container.background =
                ResourceUtils.getDrawable(R.drawable.room_emotion_package_tab_selected)
        } else {
            tabBinding.container.background =
                ColorDrawable(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
        }
        isCpType?.let {
            tabBinding.badge.isVisible = isCpType
        }
        disable?.let {
            tabBinding.dot.isVisible = disable
        }
    }

    override fun loadData() {
        super.loadData()
        emotionViewModel?.loadEmotionPackages(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        emotionViewModel?.emotionPackages?.observe(viewLifecycleOwner) {
            emotionPackageAdapter.setPackages(it)
            if (fixRltOffset) {
                fixRltOffset = false
                // Packages that arrive later do not repeat the correction, because the flag is
                // already cleared.
                if (ScreenUtil.isRtl()) {
                    // In RTL, switch pages once so the pager settles on the first page
                    binding.viewPager.post {
                        // The post runs later, when the fragment may already be gone, so it stops
                        // if the fragment is no longer alive.
                        if (!FragmentExt.isAlive(this)) {
                            return@post
                        }
                        // ViewPager2 limits the target to the last page, so with a single package
                        // the first call stays on page 0.
                        binding.viewPager.setCurrentItem(1, false)
                        binding.viewPager.setCurrentItem(0, false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterInjector.inject(this)
    }

    inner class PackageAdapter : FragmentStateAdapter(this@RoomEmotionPanelFragment) {
        val packages = ArrayList<EmotionPackage>()

        fun getKindUrlAt(position: Int): String {
            // Indexes directly, so an out-of-range position throws, while the two lookups below
            // return false instead.
            return packages[position].kindUrl
        }

        fun isCpTypeAt(position: Int): Boolean {
            return packages.getOrNull(position)?.cpType ?: false
        }

        fun isDisableAt(position: Int): Boolean {
            return packages.getOrNull(position)?.disable ?: false
        }

        override fun getItemCount(): Int {
            return packages.size
        }

        override fun createFragment(position: Int): Fragment {
            // Each page gets its package and the panel's current scene.
            return RoomEmotionPackageFragment.newInstance(packages[position], scene)
        }

        override fun getItemId(position: Int): Long {
            // Page identity comes from the package kind. Kinds must differ between packages, or
            // FragmentStateAdapter would reuse one page for both; an out-of-range position gives
            // 0.
            return packages.getOrNull(position)?.kind?.toLong() ?: 0L
        }

        override fun containsItem(itemId: Long): Boolean {
            // Lets FragmentStateAdapter drop saved pages whose kind is no longer in the list after
            // setPackages.
            return packages.any { it.kind.toLong() == itemId }
        }

        /**
         * An unchanged list keeps the pages (the packages come again while the pages are laid
         * out); a new one replaces the whole list at once, so every page and tab is refreshed.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setPackages(list: List<EmotionPackage>) {
            if (list == packages) return
            packages.clear()
            packages.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun onEmotionSendSuccess() {
        // Standalone, the panel stays open after a send; embedded, it closes the parent
        // BaseDialogFragment, and nothing happens if the parent has another type.
        if (isEmbed == true) {
            (parentFragment as? BaseDialogFragment)?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Embedded: no background and 28 dp top padding on the pager. Standalone: the panel
        // background drawable and 32 dp top padding.
        if (isEmbed == true) {
            binding.root.setBackgroundResource(0)
            binding.viewPager.setPadding(0, DensityUtils.dpToPx(28.0f), 0, 0)
        } else {
            binding.root.setBackgroundResource(R.drawable.room_emotion_panel_bg)
            binding.viewPager.setPadding(0, DensityUtils.dpToPx(32.0f), 0, 0)
        }
    }
}
