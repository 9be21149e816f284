/*
 * Shows an SVGA check result in a dialog. The caller hands over a MediaItem2 through setResult.
 * onViewCreated then renders its checkInfo into tv_info, coloring each "通过" green and each "不通过"
 * red. Tapping the text copies the item's svgaName to the clipboard.
 */
package com.opensource.svgaplayer.checker

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.ext.safeSetSpan
import com.lanlatix.frame.util.copyToClipboard
import com.opensource.svgaplayer.R
import ly.MediaItem2

/**
 * SVGA检测结果dialog
 */
internal class SVGACheckDialog : DialogFragment(R.layout.dialog_svga_check) {

    /**
     * Set by setResult and read when the view is built and on each tap, so it must be set before
     * onViewCreated for any text to appear.
     */
    private var result: MediaItem2? = null

    private fun copySvgaName() {
        // With no result or a null name, nothing is copied and no toast is shown.
        val name = result?.svgaName ?: return
        copyToClipboard(name, name)
        Toast.makeText(context, "SVGA名称已复制到粘贴板", Toast.LENGTH_SHORT).show()
    }

    private fun getHighLightText(): SpannableStringBuilder? {
        // Returns null for a missing result, a null checkInfo or empty text, and onViewCreated
        // then shows an empty string.
        val text: CharSequence = result?.checkInfo ?: return null
        if (text.isEmpty()) return null

        val resultText = SpannableStringBuilder(text)

        // Each match moves start one past its first character, so every occurrence gets its own
        // span; for example, "A通过B通过" gets spans at 1..3 and 4..6.
        var start = 0
        while (start >= 0) {
            start = text.indexOf("通过", start)
            if (start < 0) break
            val end = start + 2
            val what = ForegroundColorSpan(Color.GREEN)
            resultText.safeSetSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start++
        }

        // This pass runs after the green one, and "不通过" contains "通过", so its last two characters
        // already hold a green span when the red span is laid over all three.
        start = 0
        while (start >= 0) {
            start = text.indexOf("不通过", start)
            if (start < 0) break
            val end = start + 3
            resultText.safeSetSpan(ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start++
        }

        return resultText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup is nullable, so if the layout has no tv_info, nothing is shown and no click
        // handler is set.
        val tvInfo: AppCompatTextView? = view.findViewById(R.id.tv_info)
        tvInfo?.apply {
            text = getHighLightText() ?: ""

            setOnClickListener {
                copySvgaName()
            }
        }
    }

    fun setResult(result: MediaItem2?) {
        this.result = result
    }
}
