/*
 * Binds limited-time gift rows in a multi-type list: each row shows the gift's icon, EXP
 * multiplier, name and regional price, marks its selection, and counts down to the gift's expire
 * time once per second. Tapping a row plays the icon scale animation and reports the gift and its
 * adapter position to the combo listener. A countdown timer is kept both on its holder and in a
 * binder-wide map keyed by expire time, and bindItem cancels both before starting a new one. The
 * onGiftExpired callback gets the remaining milliseconds whenever the minute value changes, and 0
 * when a countdown finishes.
 */
package com.lanlatix.alrivio.gift.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder
import com.lanlatix.alrivio.commonui.recycleview.adapter.multitype.ItemViewDelegate as BaseItemBinder
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.gift.R
import com.lanlatix.alrivio.gift.data.GiftInfo
import databinding.GiftLimitTimeItemBinding
import common.createLazy
import listener.ComboEventListener
import giftitem.GiftLimitTimeItem
import java.util.Locale
import java.util.concurrent.TimeUnit

class GiftLimitTimeItemViewBinder(private val l: ComboEventListener, private val onGiftExpired: (expireTime: Long) -> Unit) :
    BaseItemBinder<GiftLimitTimeItem, GiftLimitTimeItemViewBinder.ViewHolder>() {
    inner class ViewHolder(binding: GiftLimitTimeItemBinding) : BaseViewHolder<GiftLimitTimeItemBinding>(binding) {
        private val iconAnimator : NormalGiftItemViewBinder.GiftIconScaleAnimator by createLazy {
            NormalGiftItemViewBinder.GiftIconScaleAnimator(binding.icon)
        }

        init {
            // The click does nothing until bindItem has set giftInfo, so an unbound holder never
            // reports a selection.
            binding.root.setOnClickListener {
                giftInfo?.let {
                    selectGift(it)
                }
            }
        }

        private var giftInfo : GiftInfo? = null
        /**
         * Holds the timer last started for this holder; startCountDown assigns it, which is why it
         * is not private.
         */
        var countDownTimer : CountDownTimer? = null
        private fun selectGift(itemInfo : GiftInfo) {
            iconAnimator.play()
            // The row is marked selected before the listener runs, so the highlight shows even if
            // the listener does not rebind the row.
            binding.root.isSelected = true
            l.onGiftSelected(itemInfo, absoluteAdapterPosition)
        }

        fun bindItem(item: GiftLimitTimeItem) {
            giftInfo = item.giftInfo
            binding.run {
                icon.setImageUrl(item.giftInfo.iconUrl)
                expText.text = "EXP*${item.giftInfo.expAddMultiple}"
                name.text = item.giftInfo.name
                price.text = item.giftInfo.getRegionPrice().toString()

                // setCompoundDrawablesRelative draws with the drawable's own bounds, so the icon
                // is given an explicit 8dp square first.
                countDownText.setCompoundDrawablesRelative(
                    ResourceUtils.getDrawable(R.drawable.gift_limit_time_lefticon)?.apply {
                        setBounds(0, 0, ScreenUtil.dpToPx(8f), ScreenUtil.dpToPx(8f))
                    },
                    null,
                    null,
                    null)
                countDownText.compoundDrawablePadding = ScreenUtil.dpToPx(2f)


                // An unselected row also resets the animator, so a recycled holder does not keep a
                // shrunken or mid-animation icon.
                if (item.selected) {
                    binding.root.isSelected = true
                } else {
                    iconAnimator.reset()
                    binding.root.isSelected = false
                }

            }

            // The holder's previous timer is cancelled first, then any timer stored under this
            // item's expire time. After that no older timer can keep writing into this row or run
            // twice for the same gift.
            countDownTimer?.cancel()
            countDownTimer = null
            cancelTimer(item.giftInfo.limitTimeGiftExpireTime)
            startCountDown(item.giftInfo, this)
        }
    }

    /**
     * Timers are keyed by the gift's expire time, not by holder or position; each holder also
     * keeps its own timer, so a recycled holder's old timer is stopped on every rebind.
     */
    private val countDownTimers = mutableMapOf<Long, CountDownTimer>()

    fun cancelTimer(expireTime : Long) {
        countDownTimers[expireTime]?.cancel()
        countDownTimers.remove(expireTime)
    }

    /** Stops every running countdown, for when the rows' views are gone. */
    fun cancelAllTimers() {
        countDownTimers.values.forEach { it.cancel() }
        countDownTimers.clear()
    }

    /**
     * The result is negative once the expire time has passed.
     */
    fun getLeftTime(expireTime: Long): Long {
        return expireTime - System.currentTimeMillis()
    }

    fun startCountDown(giftInfo: GiftInfo, holder: ViewHolder) {
        // An expire time of zero or less means no countdown: no timer is started, and the text
        // keeps whatever it showed before.
        if (giftInfo.limitTimeGiftExpireTime <= 0) {
            return
        }
        val timeLeft = getLeftTime(giftInfo.limitTimeGiftExpireTime)
        val timer = object : CountDownTimer(timeLeft, 1000L) {

            // Starts at 0, so the first tick reports only if at least one minute is left. For
            // example, 125000 ms gives minutes 2, which differs from 0, so it is reported.
            private var lastMinutes: Long = 0
            override fun onFinish() {
                // The finish callback reports 0 rather than the expire time.
                onGiftExpired(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                val seconds = (millisUntilFinished / 1000) % 60
                val minutesLeft = (millisUntilFinished / 1000) / 60
                // For example, 125000 ms is 125 seconds, which shows as "02:05". Counts of 100
                // minutes or more print three digits for the minutes.
                holder.binding.countDownText.text = String.format(
                    Locale.ENGLISH,
                    "%02d:%02d", minutesLeft, seconds
                )
                // Report the remaining time once each time the minute value changes
                if (lastMinutes != minutes) {
                    lastMinutes = minutes
                    onGiftExpired(millisUntilFinished)
                }
            }
        }
        // Stored under the expire time so cancelTimer can find it on the next bind. A second gift
        // with the same expire time would overwrite this entry.
        countDownTimers[giftInfo.limitTimeGiftExpireTime] = timer
        holder.countDownTimer = timer
        timer.start()
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GiftLimitTimeItem) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = GiftLimitTimeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
