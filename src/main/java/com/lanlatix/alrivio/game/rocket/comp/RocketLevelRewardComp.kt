/*
 * Drives the reward panel's tab strip and ViewPager2 from the rocket level: levels above 3 get
 * five tabs with a leading Room tab, and lower levels get four. setupPager builds tabIndexes, the
 * adapter and the mediator, and every tab position is translated through that array. Selecting a
 * tab sends the matching TopRewardTabIndex.index to RocketViewModel. Both tab updates and changes
 * to the view model's rewards map refresh the Room description banner, which appears only for
 * position 0 at level 4.
 */
package com.lanlatix.alrivio.game.rocket.comp

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.EmptyFragment
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.game.rocket.data.TopRewardTabIndex
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.DialogRocketPanelBinding
import viewutil.RecyclerViewUtil
import viewutil.hide
import viewutil.showVisible

class RocketLevelRewardComp(
    lifecycleOwner: LifecycleOwner,
    val binding: DialogRocketPanelBinding,
    level: Int
) : ViewComponent(lifecycleOwner) {

    private lateinit var pageAdapter: FragmentStateAdapter
    private val rocketViewModel by viewModels<RocketViewModel>({ viewModelStoreOwner }) {
        GameViewModelFactory()
    }

    /**
     * The initializer does not run this setter. Later assignments rebuild tabIndexes and notify
     * the adapter, and the mediator's auto-refresh then repopulates the tabs. pageAdapter is
     * lateinit, so this must not run before setupPager has assigned it, and setupPager skips that
     * assignment when fragment is null.
     */
    var rocketLevel = level
        set(value) {
            field = value
            tabIndexes = if (value > RocketLevel.LEVE3.level) {
                arrayOf(
                    TopRewardTabIndex.Room,
                    TopRewardTabIndex.Top1,
                    TopRewardTabIndex.Top2,
                    TopRewardTabIndex.Top3,
                    TopRewardTabIndex.TriggeredUser
                )
            } else {
                arrayOf(
                    TopRewardTabIndex.Top1,
                    TopRewardTabIndex.Top2,
                    TopRewardTabIndex.Top3,
                    TopRewardTabIndex.TriggeredUser
                )
            }
            pageAdapter.notifyDataSetChanged()
        }

    /**
     * This is only the initial value until setupPager replaces it. The adapter's item count and
     * every position lookup read this array, so it has to match the tabs that are shown.
     */
    private var tabIndexes: Array<TopRewardTabIndex> = TopRewardTabIndex.values()

    private class PageAdapter(fragment: Fragment, private val comp: RocketLevelRewardComp) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // Each page is the same routed fragment with no position-specific arguments, and
            // EmptyFragment is used when the router returns null.
            return Router.getFragment<BaseFragment>("/game/rocket_level_reward") ?: EmptyFragment()
        }

        override fun getItemCount(): Int = comp.tabIndexes.size
    }

    private fun getTabTitle(index: TopRewardTabIndex?): String? {
        return index?.let {
            // The mapping goes by index value, so any index other than Room or Top1 to Top3 gets
            // the triggered-user title.
            ResourceUtils.getString(when (it.index) {
                TopRewardTabIndex.Room.index -> R.string.game_rocket_room
                TopRewardTabIndex.Top1.index -> R.string.game_rocket_top1
                TopRewardTabIndex.Top2.index -> R.string.game_rocket_top2
                TopRewardTabIndex.Top3.index -> R.string.game_rocket_top3
                else -> R.string.game_rocket_triggered_user
            })
        }
    }

    /**
     * A null index leaves the current title in place and only restyles the tab, which is what the
     * selection listener relies on. Each call also re-checks the Room banner for this tab's
     * position.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, index: TopRewardTabIndex?) {
        updateRoomTabVisibility(tab?.position, rocketLevel, rocketViewModel.rewards.value)
        val title = getTabTitle(index)
        tab?.customView?.let {
            if (title != null) {
                it.findViewById<AppCompatTextView>(R.id.tv_tab).text = title
            }
            if (isSelected) {
                it.findViewById<View>(R.id.iv_tab).showVisible()
                it.findViewById<AppCompatTextView>(R.id.tv_tab).setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF8321FC))
            } else {
                it.findViewById<View>(R.id.iv_tab).hide()
                it.findViewById<AppCompatTextView>(R.id.tv_tab).setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_66FFFFFF))
            }
        }
    }

    private fun setupPager() {
        tabIndexes = if (rocketLevel > RocketLevel.LEVE3.level) {
            arrayOf(
                TopRewardTabIndex.Room,
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.TriggeredUser
            )
        } else {
            arrayOf(
                TopRewardTabIndex.Top1,
                TopRewardTabIndex.Top2,
                TopRewardTabIndex.Top3,
                TopRewardTabIndex.TriggeredUser
            )
        }
        // Without a host fragment, no adapter or mediator is created, and the tabs stay empty.
        val fragment = fragment ?: return
        pageAdapter = PageAdapter(fragment, this)
        // Swiping is disabled, so pages change only through tab clicks, and every change goes
        // through onTabSelected.
        binding.viewPager.isUserInputEnabled = false
        // ViewPager2 does not save or restore its page state.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = pageAdapter
        (binding.viewPager.getChildAt(0) as? RecyclerView)?.run {
            RecyclerViewUtil.setup(this)
        }
        // autoRefresh is true, so notifyDataSetChanged in the rocketLevel setter rebuilds the tabs
        // through this callback. smoothScroll is false, so pages switch without animation.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            tab.setCustomView(R.layout.layout_rocket_level_reward_tab)
            updateTabView(tab, false, tabIndexes[position])
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabView(tab, true, null)
                if (tab != null) {
                    val index = tab.position
                    // The position is mapped through tabIndexes and not sent as is. For example,
                    // at level 2, position 0 sends Top1's index, while at level 4 it sends Room's.
                    rocketViewModel.setPageIndex(tabIndexes[index].index)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabView(tab, false, null)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    // The room tab shows its description only at the top level and with exactly one room reward.
    private fun updateRoomTabVisibility(position: Int?, level: Int, rewards: Map<Int, List<RewardInfo>>?) {
        val roomRewards = rewards?.get(TopRewardTabIndex.Room.index)
        // Position 0 is required because the Room tab is first only when the level is above 3. For
        // example, at level 4 with one Room reward and tab 0 selected, its description is shown,
        // and two Room rewards hide the banner.
        if (position == 0 && level == RocketLevel.LEVE4.level && roomRewards != null && roomRewards.size == 1) {
            binding.tvRoomTabSelectedShow.text = rocketViewModel.rewards.value?.get(TopRewardTabIndex.Room.index)?.get(0)?.description
            binding.tvRoomTabSelectedShow.showVisible()
        } else {
            binding.tvRoomTabSelectedShow.hide()
        }
        // The selection background follows the banner text, so both views show or hide together.
        binding.roomTabSelectedView.visibility = binding.tvRoomTabSelectedShow.visibility
    }

    private fun observeViewModel() {
        rocketViewModel.rewards.observe(lifecycleOwner) {
            // selectedTabPosition is -1 when no tab is selected, which fails the position check
            // and hides the banner.
            updateRoomTabVisibility(binding.tabLayout.selectedTabPosition, rocketLevel, it)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The pager is set up first so that the tab layout exists before the rewards observer
        // reads its selected position.
        setupPager()
        observeViewModel()
    }
}
