/*
 * Binds the joined room's cover, name, id and a follow button to a room-info layout, and redraws
 * whenever room info or a follow status arrives. onCreate registers the observers and then draws
 * once. Each draw reads the owner's follow state from a per-uid cache, which only follow-status
 * results fill. So the first draw shows Follow and requests the status, and the answer triggers
 * another draw. Clicking the button follows or unfollows the owner and reports a stat event.
 */
package com.lanlatix.alrivio.room.attr.info

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.info.stat.RoomInfoStatEvent
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import common.LazyFactory
import app.settings.Result2 as Resource
import databinding.RoomInfoBinding
import toast.ToastUtil

class RoomInfoComp(lifecycleOwner: LifecycleOwner, private val binding: RoomInfoBinding) : ViewComponent(lifecycleOwner) {

    private val attrViewModel by viewModels<RoomAttrViewModel>(factoryProducer = { RoomViewModelFactory() })

    /**
     * May be null; every use goes through a safe call, so follow features then do nothing.
     * Resolving it requires a non-null activity.
     */
    private val followViewModel by LazyFactory.create<FollowViewModel2?> {
        FollowModule.getFollowViewModel(activity!!)
    }

    /**
     * Entries are written only from successful follow-status results and are never removed.
     */
    private val followStatusMap = hashMapOf<Long, Boolean>()

    private fun updateView() {
        // With no joined room, nothing is redrawn and the previous content stays.
        attrViewModel.getJoinedRoomInfo()?.let { room ->
            binding.roomCover.setImageUrl(room.roomCoverUrl)
            binding.roomName.text = room.roomName
            binding.roomIdText.text = ResourceUtils.getString(R.string.room_attr_room_id, room.roomId)

            // 房主不显示关注按钮
            if (room.owner == ProfileManager.getMyUid()) {
                binding.followBtn.visibility = View.GONE
            } else {
                binding.followBtn.visibility = View.VISIBLE
                // Set again on every redraw, replacing the earlier listener so a click targets the
                // current owner.
                binding.followBtn.setOnClickListener {
                    toggleFollow(room.owner)
                }
                binding.followBtn.text = if (isFollowing(room.owner)) {
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_unfollow)
                } else {
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_follow)
                }
            }
        }
    }

    private fun toggleFollow(uid: Long) {
        // Clicks are ignored until the owner's status is cached.
        val isFollow = followStatusMap[uid] ?: return
        // The cache and label are not touched here; they change only when a follow-status result
        // arrives.
        if (isFollow) {
            unfollowUser(uid)
            RoomInfoStatEvent.reportBtnClick(RoomInfoStatEvent.Btn.UN_FOLLOWING)
        } else {
            followUser(uid)
            RoomInfoStatEvent.reportBtnClick(RoomInfoStatEvent.Btn.FOLLOWING)
        }
    }

    private fun followUser(uid: Long) {
        followViewModel?.let {
            // Each click adds another observer on the returned result, scoped to lifecycleOwner,
            // that shows it as a toast.
            it.follow(uid, FollowOpFrom.ROOM_DETAIL).observe(lifecycleOwner) { res ->
                ToastUtil.showResult(res)
            }
        }
    }

    private fun unfollowUser(uid: Long) {
        followViewModel?.let {
            it.unfollow(uid, FollowOpFrom.ROOM_DETAIL).observe(lifecycleOwner) { res ->
                ToastUtil.showResult(res)
            }
        }
    }

    // An unknown status triggers a fetch; the result arrives through the follow status observer.
    private fun isFollowing(uid: Long): Boolean {
        return if (followStatusMap.containsKey(uid)) {
            followStatusMap[uid] ?: false
        } else {
            followViewModel?.checkFollowed(uid)
            false
        }
    }

    private fun observeViewModel() {
        followViewModel?.let {
            it.getFollowStatus().observe(lifecycleOwner) { res ->
                if (res is Resource.Success) {
                    // The data pairs a uid with a followed flag. For example, (42, true) stores 42
                    // -> true and redraws with the Unfollow label.
                    followStatusMap[res.data.first] = res.data.second
                    updateView()
                }
            }
        }

        // The emitted value is unused, because updateView reads the joined room from the view
        // model.
        attrViewModel.getRoomInfo().observe(lifecycleOwner) {
            updateView()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Observers are registered before the first draw, so the status fetch started by
        // isFollowing is already observed.
        observeViewModel()
        updateView()
    }
}
