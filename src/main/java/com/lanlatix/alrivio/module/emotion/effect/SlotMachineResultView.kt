/*
 * Shows a slot machine result as three emotion images picked from a numeric code. showResult
 * splits the code into decimal digits, looks up an image path for each through EmotionModule, then
 * shows all three or hides the view.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import app.ui.binding.SlotMachineResultBinding
import java.io.File

class SlotMachineResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = SlotMachineResultBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 显示表情结果
     */
    fun showResult(emotionInfo: EmotionInfo, code: Int): Boolean {
        // Clearing first means a failed call leaves no image from an earlier result.
        binding.ivResult1.setImageURI(null)
        binding.ivResult2.setImageURI(null)
        binding.ivResult3.setImageURI(null)
        if (code < 0 || code > 999) {
            this.visibility = View.GONE
            return false
        }
        // Hundreds, tens and ones digits: code 472 gives 4, 7 and 2, looked up as images 5, 8 and
        // 3 because each digit is shifted by one.
        val value1 = code / 100
        val value2 = (code - value1 * 100) / 10
        val value3 = code - value1 * 100 - value2 * 10
        val module = EmotionModule.instance
        val url1 = module.getEmotionUrl(emotionInfo, value1 + 1)
        val url2 = module.getEmotionUrl(emotionInfo, value2 + 1)
        val url3 = module.getEmotionUrl(emotionInfo, value3 + 1)
        // One missing image hides the whole result rather than showing it partly; each found value
        // is read as a local file path.
        if (url1 == null || url2 == null || url3 == null) {
            this.visibility = View.GONE
            return false
        }

        this.visibility = View.VISIBLE
        binding.ivResult1.setImageURI(Uri.fromFile(File(url1)))
        binding.ivResult2.setImageURI(Uri.fromFile(File(url2)))
        binding.ivResult3.setImageURI(Uri.fromFile(File(url3)))
        return true
    }
}
