/*
 * Holds the settings of one guide page: a list of highlight areas plus mask color, dismissal,
 * back-press, touch and auto-dismiss options. Setters return the page itself so calls chain, and
 * getters expose the values to whatever displays the page. addHighLight links each HighLightItem
 * with its options and any related GuideTarget. collectRelativeGuides reads those targets back,
 * and isAllHighLightsShown checks every highlight against a parent view.
 */
package guide

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.viewutil.GuideTarget
import app.viewutil.HighLightOptions
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.guide.core.highlight.HighLightItem

class GuidePage {
    companion object Defaults {
        /**
         * Used as AutoDismiss's delayTime when none is given; the private setter means nothing
         * shown changes it from 3000.
         */
        var defaultDelay = 3000L
            private set
    }

    // 亮区列表
    private val highLights: MutableList<HighLight> = mutableListOf()

    // 页面背景颜色
    private var maskColor: Int = 0x99000000.toInt()

    // 页面是否占全屏
    private var fullScreen: Boolean = false

    // 页面是否有阴影
    private var hasShadow = true

    // 是否在页面外点击关闭
    private var clickDismiss: Boolean = true

    // 关闭条件
    private var dismissCondition: (() -> Boolean)? = null

    // 是否允许用返回键关闭页面
    private var allowBackPress: Boolean = true

    // 页面是否已显示
    private var isShowing = false

    // 每个GuidePage 可以有一个Tag
    private var tag: String? = null

    // 页面外是否可点击,不触发关闭
    private var outsideTouchable = false

    // 是否拦截触摸
    private var interceptTouch = false

    // 自动关闭
    private var autoDismiss: AutoDismiss? = null

    /**
     * guidePage整个页面是否拦截触摸
     */
    fun isInterceptTouch() = interceptTouch


    /**
     * isAuto and delayTime are private constructor properties read through the explicit getters;
     * as a data class, two instances with equal values compare equal.
     */
    data class AutoDismiss(private val isAuto: Boolean, private val delayTime: Long = defaultDelay) {
        fun getDelayTime(): Long = delayTime

        fun isAuto(): Boolean = isAuto

    }

    /**
     *  用于在创建HighLight时，添加原生view形状的亮区
     */


    fun addHighLight(
        @StringRes resId: Int,
        shape: HighLight.Shape,
        paddingX: Float,
        paddingY: Float,
        highLightOptions: HighLightOptions
    ): GuidePage {
        // Wraps the resource id with its shape and padding, then lets the options' related guide
        // point back at this highlight before the options are attached.
        val mHighLight = HighLightItem(resId, shape, paddingX, paddingY)
        highLightOptions.getRelativeGuide()?.setHighLight(mHighLight)
        mHighLight.setOptions(highLightOptions)
        highLights.add(mHighLight)
        return this
    }

    /**
     * 添加需要关联的亮区
     * @param relativeGuide 与该亮区关联的引导
     */
    fun addRelativeHighLight(
        @StringRes resId: Int,
        relativeGuide: GuideTarget,
        shape: HighLight.Shape = HighLight.Shape.ROUND_RECTANGLE,
        paddingX: Float = 0f,
        paddingY: Float = 0f,
        isClickable: Boolean = true,
        isInteractive: Boolean = true
    ): GuidePage {
        // Builds fresh HighLightOptions carrying the related guide and both flags, so each call
        // gets its own options object.
        addHighLight(
            resId,
            shape,
            paddingX,
            paddingY,
            HighLightOptions()
                .setRelativeGuide(relativeGuide)
                .setClickable(isClickable)
                .setInteractive(isInteractive)
        )
        return this
    }


    /**
     * 获取当前引导页上所有亮区关联的引导
     */
    fun collectRelativeGuides(): List<GuideTarget> {
        val items = mutableListOf<GuideTarget>()
        // Highlights without options or without a related guide are skipped; the result keeps the
        // order in which highlights were added.
        highLights.forEach {
            it.getOptions()?.getRelativeGuide()?.let { item ->
                items.add(item)
            }
        }
        return items
    }


    fun setAutoDismiss(autoDismiss: AutoDismiss): GuidePage {
        this.autoDismiss = autoDismiss
        return this
    }

    fun setOutsideTouchable(outsideTouchable: Boolean): GuidePage {
        this.outsideTouchable = outsideTouchable
        return this
    }

    fun setInterceptTouch(interceptTouch: Boolean): GuidePage {
        this.interceptTouch = interceptTouch
        return this
    }

    fun isAllHighLightsShown(parentView: ViewGroup): Boolean {
        highLights.forEach {
            // Stops at the first highlight not shown in parentView; an empty list counts as all
            // shown.
            if (!it.isShown(parentView)) {
                return false
            }
        }
        return true
    }

    fun setAllowBackPress(allow: Boolean): GuidePage {
        this.allowBackPress = allow
        return this
    }

    fun isAllowBackPress() = allowBackPress

    fun setTag(tag: String?): GuidePage {
        this.tag = tag
        return this
    }

    fun getTag(): String? {
        return tag
    }

    fun setMaskColor(@ColorInt color: Int): GuidePage {
        this.maskColor = color
        return this
    }

    fun setClickDismiss(clickDismiss: Boolean): GuidePage {
        this.clickDismiss = clickDismiss
        return this
    }

    fun setDismissCondition(dismissCondition: (() -> Boolean)?): GuidePage {
        this.dismissCondition = dismissCondition
        return this
    }

    /**
     * Returns the backing mutable list typed as read-only, not a copy, so later addHighLight calls
     * show through.
     */
    fun getHighLights(): List<HighLight> = highLights

    fun getMaskColor(): Int = maskColor

    /**
     * fullScreen, hasShadow and isShowing have no setter here, so these getters always return
     * false, true and false.
     */
    fun isFullScreen(): Boolean = fullScreen

    fun hasShadow(): Boolean = hasShadow

    fun isClickDismiss(): Boolean = clickDismiss

    fun getDismissCondition(): (() -> Boolean)? = dismissCondition

    fun isOutsideTouchable(): Boolean = outsideTouchable

    fun isShowing(): Boolean = isShowing

    fun getAutoDismiss(): AutoDismiss? = autoDismiss


}
