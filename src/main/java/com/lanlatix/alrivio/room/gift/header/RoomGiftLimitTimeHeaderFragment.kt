/*
 * Shows a marquee tip with the limited-time gift's remaining minutes and multiplier. Router.inject
 * fills expiry and multiplier from the arguments, and onViewCreated renders them through setDesc.
 * The overridden observeViewModel then rewrites the same text whenever the gift view model pushes
 * a new remaining time. setDesc may be called again at any time to change both values.
 */
package com.lanlatix.alrivio.room.gift.header

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentLimitTimeGiftHeaderBinding
import java.util.concurrent.TimeUnit

class RoomGiftLimitTimeHeaderFragment : BaseFragment(R.layout.fragment_limit_time_gift_header) {

    private val binding by viewBinding(FragmentLimitTimeGiftHeaderBinding::bind)

    /**
     * 限时礼物倍率
     */
    var expMultiple = 0L

    /**
     * 限时礼物过期时间
     */
    var limitTimeGiftExpireTime = 0L

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed against the fragment's own lifecycle. The pushed value is in milliseconds and
        // is truncated to minutes, so 125000 shows 2. The latest expMultiple is reused with it.
        GiftModule.getGiftViewModel(requireActivity())?.getLimitTimeGiftRemainTime()?.observe(this) {
            binding.mLimitTimeGiftTipsTv.text = ResourceUtils.getString(
                R.string.room_limit_time_gift_tips, TimeUnit.MILLISECONDS.toMinutes(it), expMultiple
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextMarquee()
        setDesc(limitTimeGiftExpireTime, expMultiple)
    }

    /**
     * A marquee scrolls only when the view is single-line and selected. A repeat limit of -1 keeps
     * it scrolling forever.
     */
    fun setTextMarquee() {
        with(binding.mLimitTimeGiftTipsTv) {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
            marqueeRepeatLimit = -1
        }
    }

    /**
     * Truncates toward zero: 90 s left gives "1", 30 s past expiry gives "0", and 90 s past gives
     * "-1".
     */
    private fun getRemainingTimeMinutes(endTimestamp: Long): String {
        val currentTime = System.currentTimeMillis()
        val duration = endTimestamp.minus(currentTime)
        val durationMinutes = TimeUnit.MILLISECONDS.toMinutes(duration)
        return durationMinutes.toString()
    }


    /**
     * Stores both values so that later updates from the view model reuse this multiplier.
     */
    fun setDesc(expireTime: Long, multiple: Long) {
        limitTimeGiftExpireTime = expireTime
        expMultiple = multiple
        binding.mLimitTimeGiftTipsTv.text = ResourceUtils.getString(
            R.string.room_limit_time_gift_tips, getRemainingTimeMinutes(expireTime), multiple)
    }
}
