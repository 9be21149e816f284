/*
 * Provides a top bar with a back button, a title and two optional right icons, configured from
 * styleable attributes at construction. Tapping the back area runs backCallback if one is set and
 * otherwise finishes the activity the bar sits in. The other methods recolour, restyle, show or
 * hide parts of the bar at run time, and two presets switch between a transparent look and a white
 * look.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import databinding.CommonTopBarBinding
import viewutil.ViewVisibilityUtils.findActivity

class CommonTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: CommonTopBarBinding
    /**
     * When null, back taps finish the host activity; when set, the activity stays open and the
     * callback decides what happens.
     */
    var backCallback: (() -> Unit)? = null

    /**
     * Back handling is bound before the attributes are applied; those set the title, back icon,
     * right icon, title colour and background.
     */
    init {
        binding = CommonTopBarBinding.inflate(LayoutInflater.from(context), this)
        bindBackClick()
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBar)
        applyAttributes(typeArray)
        typeArray.recycle()
    }

    private fun onBackClick(v: View) {
        backCallback?.let { it() } ?: finishHostActivity()
    }

    /**
     * Finishes the activity found from this view; when none is found, the call does nothing.
     */
    fun finishHostActivity(){
        //finish host activity
        findActivity(this)?.finish()
    }

    fun hideRight1(){
        binding.right1.visibility =  GONE
    }

    fun hideRight(){
        binding.right.visibility =  GONE
    }

    fun showRightArea(){
        binding.right.visibility =  VISIBLE
    }

    private fun applyAttributes(array: TypedArray) {
        // The title is set only when the attribute is present. A missing right_drawable yields 0,
        // which setRightDrawable ignores, so the right icon keeps its layout visibility.
        array.getString(R.styleable.CommonTopBar_top_bar_title)?.apply { setTitle(this) }
        setBackDrawable(array.getResourceId(R.styleable.CommonTopBar_back_drawable, R.drawable.commonui_back_black_48_ic))
        setRightDrawable(array.getResourceId(R.styleable.CommonTopBar_right_drawable, 0))
        // title_color is read as a resource id and resolved through ResourceUtils, defaulting to
        // color_222222.
        setTitleTextColor(array.getResourceId(R.styleable.CommonTopBar_title_color, R.color.color_222222))
        binding.root.setBackgroundResource(array.getResourceId(R.styleable.CommonTopBar_bar_background, R.color.transparent))
    }

    private fun bindBackClick() {
        binding.backContainer.setOnClickListener(this::onBackClick)
    }

    fun getRight1View(): View {
        return binding.right1
    }
    fun getRightView(): View {
        return binding.right
    }

    fun setBackDrawable(@DrawableRes res: Int) {
        binding.back.setImageResource(res)
    }

    fun setRight1Drawable(@DrawableRes res: Int) {
        // An id of 0 is ignored rather than hiding the icon; hideRight1 is what hides it.
        if (res == 0) return
        binding.right1.visibility = VISIBLE
        binding.right1.setImageResource(res)
    }

    fun setRightDrawable(@DrawableRes res: Int) {
        if (res == 0) return
        binding.right.visibility = VISIBLE
        binding.right.setImageResource(res)
    }

    fun setTitle(titleStr: String) {
        binding.title.text = titleStr
    }

    fun setTitleAlpha(alpha: Float) {
        binding.title.setAlpha(alpha)
    }

    fun setTitle(@StringRes titleRes: Int) {
        binding.title.setText(titleRes)
    }

    fun setTitleTextBold() {
        binding.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
    }

    fun setTitleTextColor(@ColorRes res: Int) {
        binding.title.setTextColor(ResourceUtils.getColor(res))
    }

    fun setToTransparentMode() {
        binding.back.setImageResource(R.drawable.commonui_back_white_48_ic)
        binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
        // A transparent title colour hides the text while it still takes its space; setToWhiteMode
        // restores the dark title, black back icon and white background.
        binding.title.setTextColor(ResourceUtils.getColor(R.color.transparent))
    }

    fun setToWhiteMode() {
        binding.back.setImageResource(R.drawable.commonui_back_black_48_ic)
        binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        binding.title.setTextColor(ResourceUtils.getColor(R.color.color_222222))
    }

    fun setTransparentBg() {
        binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
    }

    /**
     * Pads the bar's top by the status bar's height, for a bar drawn under the status bar.
     */
    fun initStatusHeight() {
        // Replaces the top padding instead of adding to it, so a second call leaves the same
        // padding; the left, right and bottom padding are kept.
        setPadding(paddingLeft, inject.StatusBarHelper.getStatusBarHeight(context), paddingRight, paddingBottom)
    }
}
