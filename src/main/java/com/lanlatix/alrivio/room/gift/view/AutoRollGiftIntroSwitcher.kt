/*
 * A view switcher that cycles through gift instructions, showing each one's icon and description
 * for the user's language in turn. start resets to the first entry and posts a runnable that fills
 * the hidden view, shows it, advances the index and reposts itself with a delay that grows with
 * the description length. stop clears the running flag and any pending post. Entries must be set
 * with setGiftIntro before start for content to appear.
 */
package com.lanlatix.alrivio.room.gift.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.lanlatix.frame.locale.language.getLanguageManager
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.gift.data.GiftInstruction
import com.lanlatix.alrivio.room.R
import data.ListData
import databinding.GiftIntroItemBinding
import java.lang.ref.WeakReference

class AutoRollGiftIntroSwitcher(context: Context, attrs: AttributeSet?) : ViewSwitcher(context, attrs) {

    private var currentIndex: Int = 0
    /**
     * Lazy so one task instance is created and reused, which lets removeCallbacks find the exact
     * runnable that was posted.
     */
    private val autoRollTaskLazy = lazy { AutoRollTask(this) }
    private var introList: ListData<GiftInstruction> = ListData<GiftInstruction>()

    private val autoRollTask by autoRollTaskLazy
    private val introSize get() = introList.size()
    private var running: Boolean = false
    private val nextIndex: Int get() {
        val currentIntroSize = introSize
        // Wraps around to the start, e.g. with 3 entries an index of 2 gives 0; -1 marks an empty
        // list.
        return if (currentIntroSize == 0) -1 else (currentIndex + 1) % currentIntroSize
    }

    init {
        setInAnimation(context, R.anim.gift_intro_enter_anim)
        setOutAnimation(context, R.anim.gift_intro_exit_anim)
        setFactory {
            createView(context)
        }
    }

    fun getInstruction(index: Int): GiftInstruction? = introList.getList().getOrNull(index)

    private fun scheduleAutoRoll(delay: Long) {
        // Requires more than one entry, so a single entry is shown once and never rolls; the
        // running check keeps a stopped switcher from being rescheduled.
        if (introSize > 1 && running) {
            removeCallbacks(autoRollTask)
            postDelayed(autoRollTask, delay)
        }
    }

    fun start() {
        currentIndex = 0
        running = true
        // Clears any pending post so repeated start calls never leave two tasks running.
        removeCallbacks(autoRollTask)
        postDelayed(autoRollTask, 0)
    }

    fun stop() {
        running = false
        removeCallbacks(autoRollTask)
    }

    fun setGiftIntro(instruction: List<GiftInstruction>) {
        introList.setList(instruction)
    }

    class AutoRollTask(switcher: AutoRollGiftIntroSwitcher) : Runnable {

        private val switcherRef by lazy { WeakReference(switcher) }

        override fun run() {
            // The weak reference keeps a pending post from holding a detached switcher alive.
            val switcher = switcherRef.get() ?: return
            if (!switcher.running) return
            // Fills the hidden child before showNext, so the swap animation reveals the new
            // content.
            val nextView = switcher.nextView
            nextView.layoutParams = (nextView.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            val paddingVertical = ScreenUtil.dp2px(4f)
            nextView.setPadding(0, paddingVertical, 0, paddingVertical)
            // Display time is 2000 ms plus 100 ms per description character, e.g. a 15-character
            // description stays for 3500 ms.
            var delay = 1000L * 2
            switcher.getInstruction(switcher.currentIndex)?.let {
                val itemBinding = GiftIntroItemBinding.bind(nextView)
                val userLanguage = getLanguageManager().languageCode
                itemBinding.ivIcon.setImageURI(Uri.parse(it.getIconBy(userLanguage)), true)
                val desc = it.getDescBy(userLanguage)
                itemBinding.tvDesc.text = desc
                delay += 100L * desc.length
            }
            switcher.showNext()
            // 如果仍在自动轮播，重新调度一个延时任务
            if (!switcher.running) return
            val nextIndex = switcher.nextIndex
            if (nextIndex == -1) return
            switcher.currentIndex = nextIndex
            switcher.scheduleAutoRoll(delay)
        }
    }

    companion object {
        private fun createView(context: Context): View {
            // Used as the switcher's factory, so both children come from the same item layout.
            return GiftIntroItemBinding.inflate(LayoutInflater.from(context)).root
        }
    }
}
