/*
 * Drives the follow and chat buttons for targetUid. On create it wires both clicks, subscribes to
 * the follow-result stream and checks visibility, and it checks again on each resume. If the
 * target is the logged-in user, the whole root is hidden; otherwise the view model is asked for
 * the follow state, and the answer arrives through the observed stream. isFollowing mirrors the
 * last result for targetUid and decides whether a click follows or unfollows.
 */
package com.lanlatix.alrivio.zalvovo.profile

import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.RouterManager
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.settings.Result2
import common.LazyFactory
import app.ui.binding.FollowChatBinding
import click.clicks as click
import app.follow2.FollowService
import toast.ToastUtil
import viewutil.hide

/**
 * Follow and chat buttons for the target user; hidden when the target is the logged-in user.
 */
class ZalvoVoFriendGiftOperateComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: FollowChatBinding,
    val targetUid: Long,
    private val listener: Listener
) : ViewComponent(lifecycleOwner) {

    interface Listener

    /**
     * Nullable, so every use is null-safe; without a view model the button stays in its initial
     * "follow" state and clicks do nothing.
     */
    private val followViewModel: FollowService? by LazyFactory.create {
        FollowModule.getViewModel(viewModelStoreOwner)
    }
    /**
     * False until a result for targetUid arrives, so the button starts as "follow".
     */
    private var isFollowing: Boolean = false

    override fun onCreate() {
        super.onCreate()
        // The observer is registered before updateVisibility asks for the follow state, so that
        // request's answer reaches the observer.
        initViews()
        observeViewModel()
        updateVisibility()
    }

    override fun onResume() {
        super.onResume()
        updateVisibility()
    }

    private fun initViews() {
        updateFollowButton(isFollowing)

        binding.clFollow.click {
            onFollowBtnClick()
        }

        binding.clFriendChat.click {
            // If the component has no activity, the click is ignored.
            val context = activity ?: return@click
            RouterManager.createRequest(context, "/session_list")
                .withLong("extra_to_uid", targetUid)
                .extra("extra_from_scene", FromScene.COMMON_IM.scene)
                .start()
        }
    }

    private fun updateVisibility() {
        if (targetUid == ProfileModule.getLoginUid()) {
            binding.root.hide()
        } else {
            checkFollowState()
        }
    }

    private fun observeViewModel() {
        followViewModel?.getFollowResult()?.observe(viewLifecycleOwner) {
            // The result carries a (uid, followed) pair; results for other users are ignored.
            if (it is Result2.Success && it.data.first == targetUid) {
                updateFollowButton(it.data.second)
            }
        }
    }

    /**
     * Also stores the state for the next click. For example, a success of (targetUid, true) sets
     * alpha to 0.8 and the text to unfollow, so the next click calls unfollowUser.
     */
    private fun updateFollowButton(isFollowing: Boolean) {
        this.isFollowing = isFollowing
        if (isFollowing) {
            binding.clFollow.alpha = 0.8F
            binding.followTv.text = ResourceUtil.getString(R.string.common_unfollow)
        } else {
            binding.clFollow.alpha = 1.0F
            binding.followTv.text = ResourceUtil.getString(R.string.common_follow)
        }
    }

    /**
     * Only shows a toast with the result; the button itself changes when getFollowResult emits.
     */
    private fun onFollowBtnClick() {
        if (isFollowing) {
            followViewModel?.unfollowUser(targetUid, FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner) {
                ToastUtil.showResultToast(it)
            }
        } else {
            followViewModel?.followUser(targetUid, FollowOpFrom.ROOM_MEMBER_CARD)?.observe(viewLifecycleOwner) {
                ToastUtil.showResultToast(it)
            }
        }
    }

    private fun checkFollowState() {
        // The return value is not used here; the state comes back through the observer set up in
        // observeViewModel.
        followViewModel?.isUserFollowed(targetUid)
    }

}
