/*
 * Lays out tag chips in rows that wrap to the available width, inflating one child view per Tag in
 * setTags so that each child sits at the same index as its Tag. onMeasure and onLayout walk the
 * children in order with the same gaps and break a row when the next child would pass the end
 * padding. Both stop at the first overflow when singleLine is set. Clicks flip the shared Tag
 * objects' select flag according to choiceType, mirror it into each view's selected state and
 * report the selection to selectTagsListener.
 */
package com.lanlatix.frame.commonui.widget.tags

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import listener.OnSelectTagsListener

/**
 * 流式(换行)布局的TagsLayout
 */
class TagsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * select is flipped in place by click handlers, so Tag objects passed to setTags are shared
     * with the layout; as a data class, its equality also changes with select, icon and text.
     */
    data class Tag(val id: Long, var icon: String, var text: String, var select: Boolean = false)

    /**
     * Order must match child index, because the click handlers call getChildAt(position) for each
     * tag position.
     */
    private val tags: MutableList<Tag> = mutableListOf()

    /**
     * A plain field with no setter hook, so a change takes effect only on the next measure and
     * layout pass.
     */
    var singleLine: Boolean = false

    var selectTagsListener: OnSelectTagsListener? = null

    /**
     * tag view的尺寸参数：高度、最小宽度、水平间距、垂直间距
     */
    private var itemHeight: Int = ScreenUtil.dp2px(28f)
    /**
     * Applied as each child's minimumWidth in setTags; 0 leaves the width to the item content.
     */
    private var itemMinWidth: Int = 0
    private var itemHInterval: Int = ScreenUtil.dp2px(10f)
    private var itemVInterval: Int = ScreenUtil.dp2px(16f)

    /**
     * tag view的样式：背景和字体颜色
     */
    private var itemBackground: Int = R.drawable.common_tags_layout_item_bg
    private var itemTextColor: ColorStateList = ResourceUtils.getColorStateList(R.color.color_222222)!!

    /**
     * 多选模式下是否允许选中还未选中的tag
     */
    var canSelect: Boolean = true

    // 选择类型：0 单选(可取消选中)，1 多选，2 单选(不可取消选中)
    private var choiceType: Int = 1   //分组内的选择样式

    init {
        if (null != attrs) {
            // Each XML attribute overrides the dp default above, and any absent attribute keeps
            // its default.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagsLayout)
            itemHeight = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_height, itemHeight)
            itemMinWidth = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_min_width, itemMinWidth)
            itemHInterval = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_h_interval, itemHInterval)
            itemVInterval = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_v_interval, itemVInterval)
            itemBackground = typedArray.getResourceId(R.styleable.TagsLayout_item_background, itemBackground)
            itemTextColor = typedArray.getColorStateList(R.styleable.TagsLayout_item_text_color) ?: itemTextColor
            // Any value other than 0 or 2 falls back to 1, which is multi-select.
            choiceType = when (typedArray.getInt(R.styleable.TagsLayout_choice_type, choiceType)) {
                0 -> 0
                2 -> 2
                else -> 1
            }
            typedArray.recycle()
        }
    }

    /**
     * Keyed by Tag.id; with duplicate ids a later view replaces an earlier one, so updateTagView
     * reaches only the last.
     */
    private var itemViews = hashMapOf<Long, View>()

    /**
     * Refreshes the icon and text of an existing child from the given tag, and returns silently if
     * setTags made no view for that id. An empty string hides the matching sub-view, while
     * selection, colors and this.tags are left untouched.
     */
    fun updateTagView(tag: Tag) {
        val tagView = itemViews[tag.id] ?: return
        val iconView = tagView.findViewById<NetworkImageView>(R.id.icon)
        if (tag.icon.isEmpty()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.setImageUrl(tag.icon)
        }
        val textView = tagView.findViewById<TextView>(R.id.text)
        if (tag.text.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = tag.text
        }
    }

    /**
     * Returns a new list of the same Tag objects whose select is true, in setTags order, or an
     * empty list when none is selected.
     */
    fun getAllSelectTags(): List<Tag> {
        val tags = mutableListOf<Tag>()
        this.tags.forEach {
            if (it.select) {
                tags.add(it)
            }
        }
        return tags
    }

    /**
     * Places children row by row from the start edge; tops begin at 0, and each new row drops by
     * the previous row's tallest child plus itemVInterval.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        val finalW = r - l
        val childCount = childCount
        val itemVI = itemVInterval
        val itemHI = itemHInterval
        // 注意使用这两个变量时，需要考虑双向布局情况下的偏移，即按开始边对齐
        var currentLeft = if (isRtl) finalW - paddingStart else paddingStart
        var currentTop = 0
        var currentMaxHeightInRow = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // In RTL, currentLeft is a cursor on the right edge. For example, with width 300, no
            // padding and 120 px children, the lefts are 180 and 50, and the third child wraps
            // because 40 - 120 < 0.
            if (isRtl) {
                if (currentLeft - childView.measuredWidth - paddingEnd < 0) {
                    // In single-line mode layout stops here, so this child and every later one
                    // keep their old positions.
                    if (singleLine) return
                    currentLeft = finalW - paddingStart
                    currentTop += itemVI + currentMaxHeightInRow
                    currentMaxHeightInRow = 0
                }
                val finalLeft = currentLeft - childView.measuredWidth
                childView.layout(
                    finalLeft, currentTop, finalLeft + childView.measuredWidth, currentTop + childView.measuredHeight
                )
                currentLeft = finalLeft - itemHI
            } else {
                // This is the same wrap rule as onMeasure: the child must end before the end
                // padding.
                if (finalW < currentLeft + childView.measuredWidth + paddingEnd) {
                    if (singleLine) return
                    currentTop += itemVI + currentMaxHeightInRow
                    currentLeft = paddingStart
                    currentMaxHeightInRow = 0
                }
                childView.layout(
                    currentLeft, currentTop, currentLeft + childView.measuredWidth, currentTop + childView.measuredHeight
                )
                currentLeft += childView.measuredWidth + itemHI
            }
            currentMaxHeightInRow = currentMaxHeightInRow.coerceAtLeast(childView.measuredHeight)
        }
    }

    /**
     * Measures each child with the parent's specs and repeats onLayout's wrapping to total the
     * height of all rows and the widest row; the width spec's size is used whatever its mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val maxWith = widthSize - paddingStart - paddingEnd
        var last2First = true //是否为当前行的第一个节点
        var currentW: Int = 0
        var currentH: Int = 0
        var maxHeightInRow: Int = 0 // 每一行子View的最大高度
        var maxWidthInRow: Int = 0 // 换行时如果当前行宽度大于它则替换它，布局结束之后，它为所有行的宽度中最大的一项
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            if (last2First) {
                last2First = false
            } else {
                currentW = itemHInterval + currentW
            }
            // Example: with 300 px available, gaps of 10 and 16, and three children of 120 x 28,
            // the second child ends at 250 and the third would end at 380, so the third starts a
            // new row and currentH becomes 44.
            if (currentW + childView.measuredWidth > maxWith) {
                // The remaining children are neither measured nor counted in the size.
                if (singleLine) break
                currentH = currentH + itemVInterval + maxHeightInRow
                maxWidthInRow = maxWidthInRow.coerceAtLeast(currentW)
                last2First = false
                currentW = 0
                maxHeightInRow = 0
            }
            maxHeightInRow = maxHeightInRow.coerceAtLeast(childView.measuredHeight)
            currentW += childView.measuredWidth
        }
        // Adds the last row's height, which no wrap has counted yet.
        currentH += maxHeightInRow
        maxWidthInRow = maxWidthInRow.coerceAtLeast(currentW)
        // Measured size is the content size plus padding; e.g. two rows of 28 px with a 16 px gap
        // give 72 px without padding.
        setMeasuredDimension(maxWidthInRow + paddingStart + paddingEnd, currentH + paddingTop + paddingBottom)
    }

    /**
     * Replaces all tags and views; the list is copied, but the Tag objects are shared, so clicks
     * change the caller's objects.
     */
    fun setTags(tags: List<Tag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        itemViews.clear()
        removeAllViews()
        this.tags.forEachIndexed { index, tag ->
            val childView = LayoutInflater.from(context).inflate(R.layout.layout_tag_item, this, false)
            childView.minimumWidth = itemMinWidth
            itemViews[tag.id] = childView
            val iconView = childView.findViewById<NetworkImageView>(R.id.icon)
            if (tag.icon.isEmpty()) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                iconView.setImageUrl(tag.icon)
            }
            val textView = childView.findViewById<TextView>(R.id.text)
            if (tag.text.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = tag.text
            }
            textView.setTextColor(itemTextColor)
            childView.setBackgroundResource(itemBackground)
            childView.isSelected = tag.select
            // Inside this listener, tags is the parameter list, which holds the same objects in
            // the same order as this.tags, so position is also the child index.
            childView.setOnClickListener {
                when (choiceType) {
                    // Type 0: clicking the selected tag clears it, and clicking another tag
                    // selects only that one.
                    0 -> {
                        if (tag.select) {
                            tag.select = false
                            childView.isSelected = tag.select
                        } else {
                            tags.forEachIndexed { position, item ->
                                item.select = position == index
                                getChildAt(position).isSelected = item.select
                            }
                        }
                        selectTagsListener?.onSelectTagsChanged(getAllSelectTags())
                    }
                    // Type 2: a selected tag cannot be cleared, and the listener is notified
                    // either way.
                    2 -> {
                        if (!tag.select) {
                            tags.forEachIndexed { position, item ->
                                item.select = position == index
                                getChildAt(position).isSelected = item.select
                            }
                            selectTagsListener?.onSelectTagsChanged(getAllSelectTags())
                        } else {
                            selectTagsListener?.onSelectTagsChanged(getAllSelectTags())
                        }
                    }
                    else -> {
                        // Multi-select: deselecting always works, but selecting a new tag works
                        // only while canSelect is true; a blocked click sends no callback.
                        if (tag.select || canSelect) {
                            tag.select = !tag.select
                            childView.isSelected = tag.select
                            selectTagsListener?.onSelectTagsChanged(getAllSelectTags())
                        }
                    }
                }
            }
            addView(childView)
        }
    }
}
