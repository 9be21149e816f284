/*
 * Shows a user's ID in a ConstraintLayout in one of three looks chosen by setUserInfo: an animated
 * string good ID, a numeric good ID (styled text below level 40, an animated effect from level
 * 40), or the plain short ID. XML attributes read once at construction control the copy icon, the
 * background padding and the default text color. Tapping the view opens a copy dialog for the last
 * bound user.
 */
package com.lanlatix.alrivio.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.frame.util.clickWithTrigger
import com.lanlatix.frame.util.isActivityDestroyed
import com.lanlatix.frame.util.setEndDrawable
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.data.UserInfo
import app.ui.binding.UserIdViewBinding
import dimen.dp
import svgaeffect.applyCustomIdEffect
import svgaeffect.applySidEffect
import viewutil.gone
import viewutil.invisible
import viewutil.visible
import viewext.visibleOrGone

class UserIdView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's children join this view. It sits above
     * the init block because Kotlin runs initializers in order and applyAttributes needs it.
     */
    private val binding = UserIdViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set from show_copy_btn. It controls both ivCopy's visibility and any end drawable that
     * updateCopyIcon sets.
     */
    private var showCopyBtn = false

    private var showBg = false

    /**
     * Color for the plain short ID. It starts white and may be replaced by id_text_color or
     * setNormalTextColor.
     */
    private var normalTextColor = ResourceUtil.getColor(R.color.white)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserIdView)
            showCopyBtn = typedArray.getBoolean(R.styleable.UserIdView_show_copy_btn, false)
            showBg = typedArray.getBoolean(R.styleable.UserIdView_show_bg, false)
            normalTextColor = typedArray.getColor(R.styleable.UserIdView_id_text_color, ResourceUtil.getColor(R.color.white))
            typedArray.recycle()
        }
        // Runs even when attrs is null, so the defaults above are still applied to the views.
        binding.ivCopy.visibleOrGone(showCopyBtn)
        binding.tvId.setTextColor(normalTextColor)
    }

    private fun showCopyDialog(userInfo: UserInfo, copyClickStat: (() -> Unit)?) {
        copyClickStat?.invoke()
        val goodIdInfo = userInfo.goodIdInfo
        val newUserId = userInfo.shortId.toString()
        val newStrGoodIdInfo = userInfo.strGoodIdInfo
        UserIdCopyDialog.show(context, newStrGoodIdInfo, goodIdInfo, newUserId)
    }

    /**
     * Changes nothing unless showCopyBtn is set. With a numeric good ID at level 40 or above,
     * nextIcon is null and tvId keeps whatever end drawable it already had.
     */
    private fun updateCopyIcon(userInfo: UserInfo, copyClickStat: (() -> Unit)? = null) {
        // 必须要展示copy icon
        if (showCopyBtn) {
            val nextIcon =
                if (userInfo.goodIdInfo != null) {
                    // 40级及以上不展示copy icon
                    if (userInfo.level < 40) {
                        R.drawable.profile_good_id_copy_ic
                    } else {
                        null
                    }
                } else {
                    R.drawable.profile_copy_ic
                }
            nextIcon?.also {
                binding.tvId.setEndDrawable(it)
            }
        }
    }

    /**
     * The color is stored as well as applied, so a later plain-ID setUserInfo keeps it.
     */
    fun setNormalTextColor(color: Int) {
        normalTextColor = color
        binding.tvId.setTextColor(color)
    }

    /**
     * The checks run in order: a non-empty strGoodId beats a numeric goodId, and a goodId of 0
     * counts as absent. A user with goodId 0 and no string good ID therefore gets the plain short
     * ID.
     */
    fun setUserInfo(userInfo: UserInfo, copyClickStat: (() -> Unit)? = null) {
        val strGoodIdInfo = userInfo.strGoodIdInfo
        val goodIdInfo = userInfo.goodIdInfo
        val idText = binding.tvId
        // 1. 极靓号优先
        if (strGoodIdInfo != null && strGoodIdInfo.strGoodId.isNotEmpty()) {
            // Invisible rather than gone, so the text keeps its layout space while the effect view
            // draws the ID.
            idText.invisible()
            binding.ivGoodId.gone()
            // The second lambda tells the effect whether the host activity is still alive. The
            // third resets ivCopy from showCopyBtn.
            binding.svgaEffectId.applySidEffect(
                strGoodIdInfo.strGoodId,
                { !this@UserIdView.context.isActivityDestroyed() },
                {
                    binding.ivCopy.visibleOrGone(showCopyBtn)
                }
            )
        }
        // 2. 普通靓号
        else if (goodIdInfo != null && goodIdInfo.goodId != 0) {
            // Set before the level split, so the text holds the good ID in both branches, even
            // where it is hidden.
            idText.text = goodIdInfo.goodId.toString()
            // 如果是40级以下
            if (userInfo.level < 40) {
                idText.visible()
                binding.svgaEffectId.gone()
                binding.ivGoodId.visible()
                // 展开文本区域
                // 大于40级不使用这个颜色
                idText.setTextColor(ResourceUtil.getColor(R.color.color_FFFF4B00))
                idText.setBackgroundResource(R.drawable.label_good_id_bg)
                updateCopyIcon(userInfo, copyClickStat)
                idText.setPaddingRelative(
                    DisplayUtils.dp2px(24f), idText.paddingTop, idText.paddingEnd, idText.paddingBottom
                )
            }
            // 3. 如果是40级以上，使用豪华靓号
            else {
                idText.invisible()
                binding.svgaEffectId.apply {
                    // 修改svga
                    val params = layoutParams
                    params.width = 76.dp
                    layoutParams = params
                }.applyCustomIdEffect(
                    id = goodIdInfo.goodId.toString(),
                    originColor = R.color.white,
                    focusColor = R.color.color_FFFFE34E,
                    focusStrokeColor = R.color.color_7D000000,
                    matchingDataIsAlive = {
                        !context.isActivityDestroyed()
                    },
                    onFailed = {
                        binding.ivCopy.visibleOrGone(showCopyBtn)
                    },
                )
            }
        }
        // 4. 普通UI
        else {
            // 显示普通文案
            idText.visible()
            binding.svgaEffectId.gone()
            // Clears the effect view and badge left by an earlier good-ID bind, since the same
            // view may be rebound.
            binding.ivGoodId.visibility = View.GONE
            // 恢复文本显示区域
            idText.setTextColor(normalTextColor)
            idText.setBackgroundResource(R.drawable.profile_sid_bg)
            updateCopyIcon(userInfo)
            if (showBg) {
                idText.setPaddingRelative(6.dp, idText.paddingTop, idText.paddingEnd, idText.paddingBottom)
            } else {
                idText.setPaddingRelative(0, idText.paddingTop, idText.paddingEnd, idText.paddingBottom)
            }
            idText.text = ResourceUtil.getString(R.string.profile_short_id, userInfo.shortId)
        }

        // Registered on every call and captures this userInfo, so the dialog shows the most
        // recently bound IDs.
        binding.root.clickWithTrigger {
            showCopyDialog(userInfo, copyClickStat)
        }
    }

    companion object
}
