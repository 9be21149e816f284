/*
 * Shows a slot-machine result from 0 to 999 as three digit images. showResult splits the value
 * into hundreds, tens and units and fetches an image file for each digit from the emotion module.
 * It then shows the digits in either the gold group or the regular group. Any value out of range,
 * or any missing file, hides the whole view and returns false, so the caller knows whether a
 * result is on screen.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SlotMachineResultBinding
import emotionproto.EmotionEvent
import com.lanlatix.alrivio.module.emotion.EmotionModule as EmotionServiceHolder
import java.io.File
import viewutil.gone
import viewutil.visible

class SlotMachineResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = SlotMachineResultBinding.inflate(LayoutInflater.from(context), this)

    fun showResult(emotionNotify: EmotionEvent): Boolean {
        // Only the regular digit images are cleared here, before any check, so a rejected result
        // leaves no stale regular digits behind.
        binding.numberIv1.setImageURI(null)
        binding.numberIv2.setImageURI(null)
        binding.numberIv3.setImageURI(null)
        val luckyValue = emotionNotify.result
        // Three digits cannot show negative values or values of 1000 and above, so these hide the
        // view instead.
        if (luckyValue !in 0..999) {
            visibility = View.GONE
            return false
        }
        // Worked example: 507 gives bai 5, shi 507 % 100 / 10 = 0 and ge 7 % 10 = 7.
        val bai = luckyValue / 100
        val shi = luckyValue % 100 / 10
        val ge = luckyValue % 100 % 10
        // The index is the digit plus one, so digit 0 asks for index 1 and digit 9 for index 10.
        // Each lookup gets its own copy of the event with only that index set.
        val baiPath = EmotionServiceHolder.getEmotionFilePath(emotionNotify.copy(index = bai + 1))
        val shiPath = EmotionServiceHolder.getEmotionFilePath(emotionNotify.copy(index = shi + 1))
        val gePath = EmotionServiceHolder.getEmotionFilePath(emotionNotify.copy(index = ge + 1))
        // All three files must exist, so a partial number is never shown.
        if (baiPath == null || shiPath == null || gePath == null) {
            visibility = View.GONE
            return false
        }
        // A null isGold counts as not gold.
        val isGold = emotionNotify.isGold ?: false
        // Each branch hides the other group, so only one set of three digits is visible at a time.
        if (isGold) {
            binding.soltNumberCl.visible()
            binding.luckyNumberCl.gone()
            binding.goldNumberIv1.setImageURI(Uri.fromFile(File(baiPath)))
            binding.goldNumberIv2.setImageURI(Uri.fromFile(File(shiPath)))
            binding.goldNumberIv3.setImageURI(Uri.fromFile(File(gePath)))
        } else {
            binding.soltNumberCl.gone()
            binding.luckyNumberCl.visible()
            binding.numberIv1.setImageURI(Uri.fromFile(File(baiPath)))
            binding.numberIv2.setImageURI(Uri.fromFile(File(shiPath)))
            binding.numberIv3.setImageURI(Uri.fromFile(File(gePath)))
        }
        visibility = View.VISIBLE
        return true
    }
}
