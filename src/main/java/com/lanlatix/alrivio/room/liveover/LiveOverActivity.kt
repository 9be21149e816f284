/*
 * Shows a room owner's avatar and name with a follow button and a three-second countdown. When the
 * countdown ends it asks RoomListViewModel for a random room and opens it. The owner uid and the
 * current follow state are fields that LiveOverActivity_IBinder fills from intent extras. The
 * owner's UserInfo comes from a Parcelable extra, or from a profile request when that extra is
 * missing. Follow taps go through FollowViewModel2 and change the button only on success, and the
 * timer is kept in a field so onDestroy can cancel it.
 */
package com.lanlatix.alrivio.room.liveover

import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setDrawableLeft
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.follow.FollowModule
import com.lanlatix.alrivio.follow.data.FollowOpFrom
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel2
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel2
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory
import databinding.ActivityLiveOverBinding
import inject.StatusBarHelper
import app.settings.Result2 as Resource2
import toast.ToastUtil

class LiveOverActivity : BaseActivity() {

    /**
     * Read from the extra_owner_user_info Parcelable in initData; stays null when that extra is
     * missing.
     */
    var ownerUserInfo: UserInfo? = null

    /**
     * Set from extra_owner_uid; initData finishes the activity when it is zero or negative.
     */
    var ownerUid: Long = 0

    /**
     * Set from extra_is_follow_owner; when true, the button is hidden and taps do nothing. A
     * successful follow doesn't change it.
     */
    var followOwner: Boolean = false

    private val binding: ActivityLiveOverBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLiveOverBinding.inflate(layoutInflater)
    }

    /**
     * When FollowModule returns null, follow taps do nothing.
     */
    private val followViewModel: FollowViewModel2? by lazy {
        FollowModule.getFollowViewModel(this)
    }

    /**
     * When this is null, no profile is fetched or observed and the owner views are never bound.
     */
    private val profileViewModel: ProfileViewModel2? by lazy {
        ProfileManager.obtainProfileViewModel(this)
    }

    private val roomListViewModel: RoomListViewModel by viewModels { RoomViewModelFactory() }

    private var countDownTimer: CountDownTimer? = null

    override fun initViews() {
        StatusBarHelper.setup(this)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.llFollow.setOnClickListener {
            if (followOwner) {
                return@setOnClickListener
            }
            followViewModel?.follow(ownerUid, FollowOpFrom.LIVE_END)?.observe(this) { resource ->
                when (resource) {
                    is Resource2.Success -> {
                        // This disables llFollow, so later taps don't send another follow request.
                        showFollowedState()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initData() {
        // Jump to a random room once the countdown ends
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down and the +1 rounds up, so 2400 ms left gives 2 + 1 =
                // 3 and shows "3s".
                val second = millisUntilFinished / 1000 + 1
                binding.tvCountdown.text = "${second}s"
            }

            override fun onFinish() {
                // Runs once after 3000 ms unless onDestroy cancels the timer first.
                tryGoRandomRoom()
            }
        }.apply { start() }
        // The timer has already started here, so finishing early relies on onDestroy to cancel it.
        if (ownerUid <= 0) {
            finish()
            return
        }
        ownerUserInfo = intent.getParcelableExtra("extra_owner_user_info")
        if (ownerUserInfo == null) {
            // The result isn't observed here; views change only through the observer set up in
            // observeViewModel.
            profileViewModel?.getUidUserInfo(ownerUid, true, null, GetProfileScene.UNDEFINED)
        } else {
            bindOwnerInfo(ownerUserInfo)
        }
        // Applies the passed-in follow state before any tap can happen.
        updateFollowButton(followOwner)
    }

    override fun observeViewModel() {
        // Each Success rebinds the avatar and name; other states leave the views as they are.
        profileViewModel?.getSelfUserInfo()?.observe(this) { resource ->
            when (resource) {
                is Resource2.Success -> {
                    bindOwnerInfo(resource.data)
                }
                else -> {}
            }
        }
    }

    override fun initParams() {
        super.initParams()
        Router.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown so tryGoRandomRoom doesn't run after the activity is
        // destroyed.
        countDownTimer?.cancel()
    }

    private fun updateFollowButton(isFollow: Boolean) {
        if (isFollow) {
            binding.tvFollow.isVisible = false
            binding.llFollow.isVisible = false
        } else {
            // Resets enabled state, text, icon and background, because showFollowedState may have
            // changed all four.
            binding.llFollow.isEnabled = true
            binding.tvFollow.isVisible = true
            binding.llFollow.isVisible = true
            binding.tvFollow.text = ResourceUtils.getString(R.string.common_follow)
            binding.tvFollow.setDrawableLeft(R.drawable.common_add_white_20_ic)
            binding.llFollow.setBackgroundResource(R.drawable.common_app_main_color_radius_24_bg)
        }
    }

    /**
     * Keeps the button visible but styled as followed and disabled; unlike
     * updateFollowButton(true), it doesn't hide it.
     */
    private fun showFollowedState() {
        binding.tvFollow.setDrawableLeft(0)
        binding.tvFollow.text = ResourceUtils.getString(R.string.common_unfollow)
        binding.llFollow.setBackgroundResource(R.drawable.common_1affffff_radius_24_bg)
        binding.llFollow.isEnabled = false
    }

    private fun bindOwnerInfo(info: UserInfo?) {
        // A null info passes a null URL and blanks the name.
        binding.ivAvatar.setImageUrl(info?.url)
        binding.tvName.text = info?.name ?: ""
    }

    private fun tryGoRandomRoom() {
        showLoading()
        // The loading indicator is hidden on the first result of any kind.
        roomListViewModel.getRandomRoomId().observe(this) { resource ->
            hideLoading()
            when (resource) {
                is Resource2.Success -> {
                    // Opens the matched room with JoinRoomFrom.LIVE_END as the source and passes
                    // extra_success_finish_activity = true.
                    Router.build(this, "/room")
                        .withParcelable("extra_enter_room_info", EnterRoomInfo(resource.data, JoinRoomFrom.LIVE_END.from))
                        .withBoolean("extra_success_finish_activity", true)
                        .start()
                }
                else -> {
                    // Any non-Success result, not only failures, shows the toast and closes this
                    // screen.
                    ToastUtil.showToast(com.lanlatix.alrivio.room.R.string.toast_room_auto_match_fail)
                    finish()
                }
            }
        }
    }
}
