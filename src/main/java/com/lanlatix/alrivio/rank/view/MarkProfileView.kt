/*
 * Shows a centered horizontal row of mark badges, one for each MarkInfo passed to setMarks. Each
 * badge is inflated from a layout chosen by its rank's Top value. It gets a title-plus-subtitle
 * text and a background picked by level, rank and size. The mark_spacing attribute sets the gap
 * before every badge after the first, and each setMarks call rebuilds the row from scratch.
 */
package com.lanlatix.alrivio.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.rank.export.R
import com.lanlatix.alrivio.rank.export.R.id as RId
import com.lanlatix.alrivio.rank.resource.Top
import mark.MarkInfo
import markresource.Companion

class MarkProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The gap is in pixels and stays 0 when there are no attrs or in edit mode.
     */
    private var markSpacing = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        loadAttributes(context, attrs)
    }

    private fun createMarkLayout(layoutRes: Int): ConstraintLayout? {
        // Inflating with a null parent drops the root's XML layout params, so WRAP_CONTENT params
        // are set here. A root that is not a ConstraintLayout yields null, and later calls on it
        // are skipped through the safe calls.
        return (LayoutInflater.from(context).inflate(layoutRes, null, false) as? ConstraintLayout).also {
            it?.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) {
            return
        }

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.MarkProfileView).apply {
                markSpacing =
                    getDimensionPixelSize(R.styleable.MarkProfileView_mark_spacing, 0)
                recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setMarks(marks: List<MarkInfo>?, isSmallSize: Boolean = false) {
        // Old badges are removed before the empty check, so a null or empty list leaves the row
        // empty.
        removeAllViews()

        if (marks.isNullOrEmpty()) return

        marks.forEachIndexed { index, markInfo ->
            val markLayout = createMarkLayout(
                Companion.getMarkLayoutRes(Top.getTop(markInfo.rank))
            )
            val markId = markLayout?.findViewById<GradientTextView>(RId.gtv_mark)
            // The text is the title string, a space, then the subtitle string for the rank's Top
            // value.
            markId?.text =
                "${ResourceUtils.getString(Companion.getTitleRes(markInfo.titleId))} ${
                    ResourceUtils.getString(
                        Companion.getSubtitleRes(Top.getTop(markInfo.rank))
                    )
                }"
            if (isSmallSize) {
                // setTextSize with a plain float is in sp units.
                markId?.textSize = 7.5f
            }
            markLayout?.background = ResourceUtils.getDrawable(
                Companion.getBackgroundRes(markInfo.level, Top.getTop(markInfo.rank), isSmallSize)
            )

            addView(markLayout, index)
            // Only badges after the first get a start margin, so three badges with 4px spacing get
            // margins of 0, 4 and 4. The cast holds because createMarkLayout set this layout's own
            // LayoutParams, and reassigning them makes the change take effect.
            if (index>0)
              markLayout?.apply {
                  val layoutParam = this.layoutParams as LayoutParams
                  layoutParam.marginStart = markSpacing
                  this.layoutParams = layoutParam
              }
        }
    }

}
