/*
 * Shows room details in a bottom sheet as a tabbed pager whose pages depend on the viewer's role
 * and on the room's mic mode. The list of page ids in pageTypes drives the inner adapter's titles,
 * item ids and page fragments, so every change to that list is followed by notifyDataSetChanged.
 * initViews picks the first list and sets up the report icon. observeViewModel then swaps the list
 * when the role moves between admin and audience, except in mic-grab rooms, and closes the sheet
 * when the dialog view model emits a dismiss event.
 */
package com.lanlatix.alrivio.room.attr.info

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.TabDataAdapter as BaseFragmentStateAdapter
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.manager.profileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.alrivio.room.attr.info.viewmodel.RoomDetailInfoViewModel
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.databinding.FragmentRoomDetailInfoBinding
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import common.fastLazy

class RoomDetailInfoFragment : BottomDialogFragment(R.layout.fragment_room_detail_info) {

    override val fgTag: String = TAG

    private val adapter by fastLazy { RoomPagerAdapter() }

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }
    private val dialogViewModel: RoomDetailInfoViewModel by viewModels()

    private val binding: FragmentRoomDetailInfoBinding by viewBinding(FragmentRoomDetailInfoBinding::bind)

    /**
     * Tab position indexes this list and each value is that page's item id. It is empty until
     * initViews fills it.
     */
    private var pageTypes: List<Long> = emptyList()

    /**
     * The early return compares list contents, so a repeated admin event neither rebuilds the
     * pages nor resets the selected tab.
     */
    private fun roleToAdmin() {
        if (pageTypes == OWNER_ADMIN_PAGES) return
        pageTypes = OWNER_ADMIN_PAGES
        adapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(0)
    }

    /**
     * Mirrors roleToAdmin for the single summary page.
     */
    private fun roleToAudience() {
        if (pageTypes == AUDIENCE_PAGES) return
        pageTypes = AUDIENCE_PAGES
        adapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(0)
    }

    /**
     * A 2000 px tall screen gives a 1600 px sheet, with the fraction truncated by toInt.
     */
    override fun getHeight(): Int = (ScreenUtil.getScreenHeight() * 0.8f).toInt()

    override fun initViews() {
        super.initViews()
        val currentUid = memberViewModel.getCurrentUserId()
        // The report entry is hidden when the id belongs to the signed-in user
        binding.ivReport.isVisible = currentUid == null || currentUid != ProfileManager.getMyUid()
        // When the id is null the icon stays visible, but a tap does nothing.
        binding.ivReport.setOnClickListener {
            currentUid?.let {
                profileManager().reportUser(it, ReportFrom.ROOM_DETAIL, ReportType.OTHER)
            }
        }

        // Owners and admins get the settings and online-user tabs; everyone else gets only the
        // summary tab.
        pageTypes = if (memberViewModel.isCurrentUserOwner() || memberViewModel.isCurrentUserAdmin()) {
            OWNER_ADMIN_PAGES
        } else {
            AUDIENCE_PAGES
        }
        // Mic-grab mode overrides the role-based list and hides the report icon whatever the check
        // above decided. A null mic mode pair makes this comparison false.
        if (RoomManager.getMicModes()?.first == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) {
            pageTypes = ELDEVIA_PAGES
            binding.ivReport.isVisible = false
        }
        // The adapter is attached only after pageTypes is final, so the first layout reads the
        // right page count.
        binding.viewPager.adapter = adapter
        binding.tabTitle.bindViewPager(binding.viewPager, adapter, 0)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        dialogViewModel.dismissLiveData.observe(this) {
            dismiss()
        }
        memberViewModel.getRoleChange().observe(this) { (old, new) ->
            // Mic-grab rooms keep their own page list whatever the role.
            if (RoomManager.getMicModes()?.first == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) return@observe
            when (new) {
                // Any role becoming admin switches to the admin pages.
                MemberRoomRole.ADMIN -> {
                    roleToAdmin()
                }

                MemberRoomRole.AUDIENCE -> {
                    // Only a demotion from admin switches back; a change to audience from any
                    // other role leaves the list as it is.
                    if (old == MemberRoomRole.ADMIN) {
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
        // This runs on every onCreate, so a recreated fragment reports the show again.
        RoomInfoStatEvent.reportShow()
    }

    inner class RoomPagerAdapter : BaseFragmentStateAdapter(this@RoomDetailInfoFragment) {
        override fun getPageTitle(position: Int): String {
            // A position outside the list falls through to the summary title.
            val type = pageTypes.getOrNull(position)
            return when (type) {
                ROOM_SETTING_PAGE -> ResourceUtils.getString(R.string.room_setting)
                ROOM_ONLINE_USER_PAGE -> ResourceUtils.getString(R.string.room_online_user)
                else -> ResourceUtils.getString(R.string.room_detail)
            }
        }

        override fun getItemId(position: Int): Long {
            // Using the page constant as the id keeps ids the same for a page across list swaps.
            // Out-of-range positions get -1.
            return pageTypes.getOrNull(position) ?: -1
        }

        /**
         * After a swap to AUDIENCE_PAGES, ids 0 and 1 are no longer contained, while 2 is.
         */
        override fun containsItem(itemId: Long): Boolean {
            return pageTypes.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            // An unknown or out-of-range position builds a summary page, matching the title
            // fallback.
            return when (pageTypes.getOrNull(position)) {
                ROOM_SETTING_PAGE -> RoomSettingFragment()
                ROOM_ONLINE_USER_PAGE -> RoomOnlineUserFragment()
                else -> RoomSummaryFragment()
            }
        }

        override fun getItemCount(): Int {
            return pageTypes.size
        }
    }

    companion object {
        const val TAG = "RoomDetailInfoFragment"
        /**
         * These values are both page kinds and adapter item ids, and each list's order is its tab
         * order.
         */
        private const val ROOM_SETTING_PAGE = 0L
        private const val ROOM_ONLINE_USER_PAGE = 1L
        private const val ROOM_SUMMARY_PAGE = 2L
        private val OWNER_ADMIN_PAGES = listOf(ROOM_SETTING_PAGE, ROOM_ONLINE_USER_PAGE)
        private val AUDIENCE_PAGES = listOf(ROOM_SUMMARY_PAGE)
        /**
         * This list is used only for mic-grab rooms.
         */
        private val ELDEVIA_PAGES = listOf(ROOM_ONLINE_USER_PAGE)
    }
}
