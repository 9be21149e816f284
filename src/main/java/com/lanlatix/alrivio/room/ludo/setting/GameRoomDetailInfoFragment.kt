/*
 * Shows a bottom sheet of room pages in a ViewPager2 with tabs: a room-settings page plus an
 * online-user page for owners and admins, and only the online-user page for the audience. The list
 * pageTypes is the shared state: the inner adapter reads it for page count, ids, titles and
 * fragments, and roleToAdmin and roleToAudience swap it and tell the adapter to refresh. initViews
 * builds the tabs, picks the first page and wires the close and quit buttons to the player's Ludo
 * game status. observeViewModel then reacts to dismiss requests and to live role changes.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import clicklistener.ThrottleClickListener
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.game.GameDialog
import com.lanlatix.frame.commonui.game.GameTextView
import com.lanlatix.frame.commonui.recycleview.adapter.BasePageAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.data.PlayerStatus
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.info.viewmodel.RoomDetailInfoViewModel
import com.lanlatix.alrivio.room.databinding.FragmentGameRoomDetailInfoBinding
import com.lanlatix.alrivio.room.databinding.GameTabItemBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import density.DensityUtils
import common.LazyFactory
import app.ludo2.LudoGameController as LudoViewModel
import callback.RoomActivityCallback
import viewutil.gone
import viewutil.visible

class GameRoomDetailInfoFragment : BottomDialogFragment(R.layout.fragment_game_room_detail_info) {

    companion object {
        const val TAG = "GameRoomDetailInfoFragment"
        const val EXTRA_SHOW_ONLINE_PAGE = "extra_show_online_page"
        /**
         * Page types are Longs because getItemId returns them as adapter item ids, and
         * containsItem checks them, so each page keeps one stable id whichever position it has.
         */
        const val ROOM_SETTING_PAGE = 0L
        const val ROOM_ONLINE_USER_PAGE = 1L
        
        private val OWNER_ADMIN_PAGES = listOf(ROOM_SETTING_PAGE, ROOM_ONLINE_USER_PAGE)
        private val AUDIENCE_PAGES = listOf(ROOM_ONLINE_USER_PAGE)

        /**
         * The flag goes into the arguments bundle, and onCreate reads it back into showOnlinePage.
         */
        fun newInstance(showOnlinePage: Boolean): GameRoomDetailInfoFragment {
            return GameRoomDetailInfoFragment().apply { 
                arguments = Bundle().apply { 
                    putBoolean(EXTRA_SHOW_ONLINE_PAGE, showOnlinePage) 
                }
            }
        }
    }

    override val fgTag: String
        get() = TAG

    /**
     * The sheet takes 80% of the screen height, truncated to whole pixels; for example, a 2400 px
     * screen gives 1920 px.
     */
    override fun getHeight(): Int {
        val screenHeight = ScreenUtil.getScreenHeight()
        return (screenHeight * 0.8f).toInt()
    }

    private val binding: FragmentGameRoomDetailInfoBinding by viewBinding(FragmentGameRoomDetailInfoBinding::bind)
    private val adapter by LazyFactory.create { GameRoomPageAdapter() }
    private val memberViewModel by viewModels<RoomMemberViewModel>(factoryProducer = GameRoomDetailInfoFragmentMemberViewModelClosure2)
    private val dialogViewModel by viewModels<RoomDetailInfoViewModel>()

    /**
     * Set only in onCreate from the arguments, and read once in initViews to choose the starting
     * page.
     */
    private var showOnlinePage = false

    private var pageTypes = listOf<Long>()

    override fun initViews() {
        super.initViews()

        // Every role starts with both tabs; an audience member loses the settings tab at the end
        // of this method, and a later roleChange event adds or removes it.
        pageTypes = OWNER_ADMIN_PAGES

        binding.apply {
            tabLayout.visible()
            titleTv.gone()

            // 设置 ViewPager2
            viewPager.adapter = adapter

            // 设置 TabLayout 与 ViewPager2 关联
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.setCustomView(R.layout.layout_game_tab_item_match_parent)
                // Only position 0 is marked selected when the tabs are built, and the title is
                // passed only here; later listener calls change just the weight and the indicator.
                updateTabView(tab, position == 0, adapter.getPageTitle(position))
            }.attach()

            // 设置 Tab 选中状态监听
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabView(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    updateTabView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Do nothing
                }
            })

            // pageTypes is still OWNER_ADMIN_PAGES here, so the online page is index 1; if the
            // user is an audience member, roleToAudience later resets the pager to index 0.
            if (showOnlinePage) {
                val onlineUserPageIndex = pageTypes.indexOfFirst { it == ROOM_ONLINE_USER_PAGE }
                viewPager.setCurrentItem(onlineUserPageIndex, false)
            }

            quitGameButton.gone()

            // The bottom padding of 60 dp keeps room for the close button, and it grows to 120 dp
            // when the quit button is shown as well.
            viewPager.setPaddingRelative(0, 0, 0, DensityUtils.dp2px(60))

            // 游戏中才显示退出游戏按钮
            val viewModel = ludoViewModel
            // status is null when no Ludo view model exists, so the quit button stays hidden; the
            // observer only ever shows the button.
            val status = viewModel?.getPlayerGameStatus(ProfileManager.getMyUid())
            status?.observe(viewLifecycleOwner) {
                if (it == PlayerStatus.GAME_IN) {
                    quitGameButton.visible()
                    viewPager.setPaddingRelative(0, 0, 0, DensityUtils.dp2px(120))
                }
            }

            closeButton.setOnClickListener(ThrottleClickListener {
                // Each tap asks for a new status, which answers once, so one tap shows one dialog.
                // With no Ludo view model the room-close dialog shows at once.
                val status = ludoViewModel?.getPlayerGameStatus(ProfileManager.getMyUid())
                if (status == null) showRoomCloseTipDialog()
                status?.observe(viewLifecycleOwner) {
                    if (it == PlayerStatus.GAME_IN) {
                        // While the player is in a game, closing the room first asks for
                        // confirmation; confirming leaves the game and then opens the room-close
                        // tip.
                        GameDialog.Builder()
                            .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
                            .setTitle(ResourceUtils.getString(R.string.room_close_game_tip))
                            .setMessageImageResId(R.drawable.room_game_close_game_msg_img)
                            .setShowDefaultCancel(true)
                            .setOnPositive {
                                ludoViewModel?.exitGame()
                                showRoomCloseTipDialog()
                            }
                            .show(parentFragmentManager)
                    } else {
                        showRoomCloseTipDialog()
                    }
                }
            })

            // Unlike the close button, this only leaves the game and closes the sheet; the room
            // itself stays open.
            quitGameButton.setOnClickListener(ThrottleClickListener {
                GameDialog.Builder()
                    .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
                    .setTitle(ResourceUtils.getString(R.string.room_close_game_tip))
                    .setMessageImageResId(R.drawable.room_game_close_game_msg_img)
                    .setShowDefaultCancel(true)
                    .setOnPositive {
                        ludoViewModel?.exitGame()
                        dismiss()
                    }
                    .show(parentFragmentManager)
            })
        }
        // This runs after the tabs are wired, so an audience member's view collapses to the single
        // online-user page.
        if (!memberViewModel.isCurrentUserOwnerOrAdmin()) roleToAudience()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        dialogViewModel.dismissLiveData.observe(this) {
            dismiss()
        }
        // The pair holds the old role first and the new role second. Any change to ADMIN restores
        // the settings tab, a drop to AUDIENCE is handled only when the old role was ADMIN, and
        // other changes are ignored.
        memberViewModel.getRoleChange().observe(this) {
            when (it.second) {
                MemberRoomRole.ADMIN -> {
                    roleToAdmin()
                }
                MemberRoomRole.AUDIENCE -> {
                    if (it.first == MemberRoomRole.ADMIN) {
                        roleToAudience()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key falls back to false, so the sheet opens on the first tab.
        showOnlinePage = arguments?.getBoolean(EXTRA_SHOW_ONLINE_PAGE, false) ?: false
    }

    private fun roleToAdmin() {
        // The early return skips a needless adapter refresh, which would otherwise also jump the
        // pager back to the first page.
        if (pageTypes == OWNER_ADMIN_PAGES) {
            return
        }
        pageTypes = OWNER_ADMIN_PAGES
        binding.apply {
            tabLayout.visible()
            titleTv.gone()
            // The adapter reads pageTypes live, so this refresh makes it rebuild the count, ids
            // and fragments from the new list.
            adapter.notifyDataSetChanged()
            viewPager.setCurrentItem(0)
        }
    }

    private fun roleToAudience() {
        if (pageTypes == AUDIENCE_PAGES) {
            return
        }
        pageTypes = AUDIENCE_PAGES
        binding.apply {
            // There is only one page, so the tab strip is replaced by a plain title.
            tabLayout.gone()
            titleTv.visible()
            titleTv.text = ResourceUtils.getString(R.string.room_online_user)
            adapter.notifyDataSetChanged()
            viewPager.setCurrentItem(0)
        }
    }

    /**
     * If the activity does not implement RoomActivityCallback, nothing happens and the sheet stays
     * open. Otherwise a true result also leaves the game, and the sheet closes either way.
     */
    internal fun showRoomCloseTipDialog() {
        (activity as? RoomActivityCallback)?.showRoomCloseTipDialog { result ->
            if (result) {
                ludoViewModel?.exitGame()
            }
            dismiss()
        }
    }

    /**
     * The value is resolved once on first use. requireActivity means that first use must come
     * while the fragment is attached, and the value is null when LudoManager returns no view
     * model.
     */
    internal val ludoViewModel: LudoViewModel? by LazyFactory.create {
        LudoManager.getLudoViewModel(requireActivity())
    }

    /**
     * A null title keeps the current text. A selected tab gets bold text and a visible indicator,
     * and an unselected tab gets regular text with the indicator gone.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelected: Boolean, title: String? = null) {
        tab?.customView?.let { view ->
            val tabItemBinding = GameTabItemBinding.bind(view)
            if (title != null) {
                tabItemBinding.title.setText(title)
            }

            if (isSelected) {
                tabItemBinding.title.fontWeight = GameTextView.GameTextFontWeight.Bold
                tabItemBinding.indicator.visibility = View.VISIBLE
            } else {
                tabItemBinding.title.fontWeight = GameTextView.GameTextFontWeight.Regular
                tabItemBinding.indicator.visibility = View.GONE
            }
        }
    }

    inner class GameRoomPageAdapter : BasePageAdapter(this@GameRoomDetailInfoFragment) {
        override fun getPageTitle(position: Int): String {
            // A position outside pageTypes gives null, which falls to the online-user title.
            val roomPageType = pageTypes.getOrNull(position)
            return when (roomPageType) {
                ROOM_SETTING_PAGE -> ResourceUtils.getString(R.string.room_setting)
                else -> ResourceUtils.getString(R.string.room_online_user)
            }
        }

        /**
         * For example, after roleToAudience the id 0 is no longer listed, so the settings page is
         * treated as removed.
         */
        override fun containsItem(itemId: Long): Boolean {
            return pageTypes.contains(itemId)
        }

        /**
         * Each call creates a new fragment for the page type at that position; a position out of
         * range gets an online-user fragment.
         */
        override fun createFragment(position: Int): Fragment {
            val roomPageType = pageTypes.getOrNull(position)
            return when (roomPageType) {
                ROOM_SETTING_PAGE -> GameRoomSettingFragment()
                else -> GameRoomOnlineUserFragment()
            }
        }

        override fun getItemCount(): Int {
            return pageTypes.size
        }

        override fun getItemId(position: Int): Long {
            // -1 is returned for a position outside the list; it is never a page type, so
            // containsItem never reports it.
            return pageTypes.getOrNull(position) ?: -1L
        }

    }

}
