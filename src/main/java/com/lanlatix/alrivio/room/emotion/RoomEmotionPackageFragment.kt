/*
 * Shows one emotion package as swipeable pages of up to ten emotions each, with a lock notice when
 * the package is CP-typed and disabled. onCreate reads the package and scene from the arguments
 * and filters the emotions by the user's level. loadData then splits the filtered list into pages,
 * and the inner adapter builds one page fragment per page, passing along the scene, the disabled
 * flag and the minimum CP level. onEmotionSendSuccess relays to the parent panel.
 */
package com.lanlatix.alrivio.room.emotion

import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.emotion.data.EmotionInfo
import com.lanlatix.alrivio.emotion.data.EmotionPackage
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.SendEmotionScene
import com.lanlatix.alrivio.room.databinding.FragmentRoomEmotionPackageBinding
import common.fastLazy
import kotlin.math.ceil

class RoomEmotionPackageFragment : BaseFragment(R.layout.fragment_room_emotion_package) {

    companion object {
        private const val KEY_EMOTION_PACKAGE = "key_emotion_package"
        private const val PAGE_EMOTION_SIZE = 10

        /**
         * The package goes into the arguments as a Parcelable and the scene as an int, and
         * onCreate reads both back under the same keys.
         */
        fun newInstance(emotionPackage: EmotionPackage, scene: Int): RoomEmotionPackageFragment {
            val bundle = Bundle()
            val fragment = RoomEmotionPackageFragment()
            bundle.putParcelable(KEY_EMOTION_PACKAGE, emotionPackage)
            bundle.putInt("extra_scene", scene)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by viewBinding(FragmentRoomEmotionPackageBinding::bind)

    private var emotionPackage: EmotionPackage? = null // 表情包
    private var emotions: List<EmotionInfo> = emptyList() // 按用户等级过滤后的表情列表
    private var pageEmotionList = arrayListOf<ArrayList<EmotionInfo>>()
    private val emotionListPageAdapter by fastLazy { EmotionPageAdapter() }
    private var scene: Int = SendEmotionScene.MIC.scene
    /**
     * Read once on first use. With no profile the level is 0, so the level filter in onCreate
     * removes its emotions.
     */
    private val userLevel: Int by fastLazy { ProfileManager.getMyUserInfo()?.level ?: 0 }

    private fun onCheckClick() {
        Router.build(requireActivity(), "/love_house")
            .extra("extra_cp_uid", ProfileManager.getMyUid())
            .start()
    }

    private fun setUpWithCPLevel() {
        // The lock tip and the button to the /love_house route are shown only when the package is
        // both CP-typed and disabled. A null package falls to the else branch and hides both.
        if (emotionPackage?.cpType == true && emotionPackage?.disable == true) {
            binding.tvCpLockTips.visibility = View.VISIBLE
            binding.btnCheck.visibility = View.VISIBLE
            binding.tvCpLockTips.text = ResourceUtils.getString(R.string.room_emotion_cp_lock_tips, emotionPackage?.minCpLevel ?: 0)
            binding.btnCheck.setOnClickListener {
                onCheckClick()
            }
        } else {
            binding.tvCpLockTips.visibility = View.GONE
            binding.btnCheck.visibility = View.GONE
        }
    }

    override fun initViews() {
        super.initViews()
        binding.viewPager.adapter = emotionListPageAdapter
        binding.indicator.attachPager(binding.viewPager, 0)
        setUpWithCPLevel()
    }

    override fun loadData() {
        super.loadData()
        updateEmotionPages()
    }

    private fun updateEmotionPages() {
        // An empty filtered list returns early, leaving the previous pages and the adapter
        // untouched.
        if (emotions.isEmpty()) return
        pageEmotionList.clear()
        emotions.forEachIndexed { index, emotion ->
            pageEmotionList.getOrNull(index / PAGE_EMOTION_SIZE) ?: apply {
                pageEmotionList.add(arrayListOf())
            }
            pageEmotionList[index / PAGE_EMOTION_SIZE].add(emotion)
        }
        emotionListPageAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give scene 0, not the field's MIC default.
        scene = arguments?.getInt("extra_scene") ?: 0
        emotionPackage = arguments?.getParcelable(KEY_EMOTION_PACKAGE)
        emotions = ArrayList<EmotionInfo>().apply {
            val emotionList: List<EmotionInfo> = emotionPackage?.emotionList ?: return@apply
            for (s in emotionList) {
                // Below level 3, emotions with id 1 or 5 are skipped. A null package or emotion
                // list returns from apply and leaves the list empty.
                if (userLevel < 3 && (s.id==1 || s.id==5)) {
                    continue
                }
                add(s)
            }
        }
    }

    inner class EmotionPageAdapter : FragmentStateAdapter(this@RoomEmotionPackageFragment) {
        /**
         * Item ids are page positions, so an id counts as present only while it is below the
         * current number of built pages.
         */
        override fun containsItem(itemId: Long) = pageEmotionList.size > itemId
        override fun createFragment(position: Int) = RoomEmotionPageFragment.newInstance(pageEmotionList[position], scene, emotionPackage?.disable
            ?: false, emotionPackage?.minCpLevel ?: 0)
        /**
         * The page count is the filtered size divided by 10 and rounded up: 23 emotions give 2.3,
         * which becomes 3, matching the pages built in updateEmotionPages.
         */
        override fun getItemCount() = ceil(emotions.size / PAGE_EMOTION_SIZE.toFloat()).toInt()
        override fun getItemId(position: Int) = position.toLong()
    }

    /**
     * Relays only when the parent fragment is a RoomEmotionPanelFragment. Under any other parent,
     * or none, the call does nothing.
     */
    fun onEmotionSendSuccess() {
        (parentFragment as? RoomEmotionPanelFragment)?.onEmotionSendSuccess()
    }
}
