/*
 * Draws an EditText for digits as its own row of underlined cells. The constructor reads the cell
 * count, gap, line thickness and colours from the view's attributes, limits input to that many
 * digits and hides the cursor and background. A TextWatcher reports every text change to the
 * listener. onDraw does not call super, so it alone paints the lines and puts one character in
 * each cell.
 */
package com.lanlatix.frame.commonui.widget.pinedittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.DisplayUtils

/**
 * Digit input drawn as a row of [noOfFields] cells, one character each, underlined; the cell
 * being typed into is underlined in the highlight colour. The listener hears every change, with
 * isComplete true once every cell is filled.
 */
open class PinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface OnInputListener {
        fun onInputChanged(isComplete: Boolean, enteredText: String)
    }

    private var noOfFields = 4
    private var distanceInBetween = DisplayUtils.dp2px(12f).toFloat()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: OnInputListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PinField)
        // Attributes that are not set keep the defaults of 4 cells and a 12 dp gap.
        noOfFields = a.getInt(R.styleable.PinField_noOfFields, noOfFields)
        distanceInBetween = a.getDimension(R.styleable.PinField_distanceInBetween, distanceInBetween)
        val lineThickness = a.getDimension(R.styleable.PinField_lineThickness, DisplayUtils.dp2px(1f).toFloat())
        linePaint.color = a.getColor(R.styleable.PinField_fieldColor, Color.GRAY)
        linePaint.strokeWidth = lineThickness
        // Without its own attribute, the highlight takes the text colour.
        highlightPaint.color = a.getColor(R.styleable.PinField_highlightColor, currentTextColor)
        highlightPaint.strokeWidth = lineThickness
        a.recycle()
        inputType = InputType.TYPE_CLASS_NUMBER
        // The length cap keeps the text from ever passing noOfFields, so length equal to
        // noOfFields means every cell is full.
        filters = arrayOf(InputFilter.LengthFilter(noOfFields))
        isCursorVisible = false
        // With no background, only the lines drawn in onDraw mark the cells.
        background = null
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // Called after every edit, deletes and setText included; isComplete is false for
                // any shorter text.
                listener?.onInputChanged(text.length == noOfFields, text)
            }
        })
    }

    fun setOnInputListener(listener: OnInputListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val text = text?.toString().orEmpty()
        // Example: width 300, no padding, 4 cells and a 36 px gap leave 300 - 108 = 192 px, so
        // each cell is 48 px wide.
        val available = width - paddingLeft - paddingRight - distanceInBetween * (noOfFields - 1)
        val cellWidth = available / noOfFields
        val bottom = (height - paddingBottom).toFloat()
        val textPaint = paint
        textPaint.color = currentTextColor
        // Places the text's size box midway between paddingTop and the line. Example: bottom 100,
        // paddingTop 0 and textSize 40 give a baseline of 100 - 30 - descent.
        val baseline = bottom - (bottom - paddingTop - textPaint.textSize) / 2 - textPaint.descent()
        for (i in 0 until noOfFields) {
            val left = paddingLeft + i * (cellWidth + distanceInBetween)
            // The highlighted cell is the one at index text.length, where the next digit goes, so
            // a full field highlights no cell, and so does a field without focus.
            val linePaint = if (isFocused && i == text.length) highlightPaint else linePaint
            canvas.drawLine(left, bottom, left + cellWidth, bottom, linePaint)
            if (i < text.length) {
                val char = text[i].toString()
                // Centres the character in its cell by its measured width.
                canvas.drawText(char, left + (cellWidth - textPaint.measureText(char)) / 2, baseline, textPaint)
            }
        }
    }
}
