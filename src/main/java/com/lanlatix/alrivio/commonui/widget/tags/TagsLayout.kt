/*
 * Shows a set of tag items that wrap into rows, and tracks which tags are selected. setTags
 * inflates one item view per Tag in list order, so child i matches tag i. A click writes the
 * selection into the Tag objects, mirrors it on the view's selected state, and passes the selected
 * subset to selectTagsListener. onMeasure and onLayout walk the children in the same order. They
 * place the children left to right, or right to left under RTL, and start a new row when the inner
 * width runs out, or stop when singleLine is set. The item look and the choice mode are read from
 * XML attributes once, at construction.
 */
package com.lanlatix.alrivio.commonui.widget.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R

class TagsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {
    /**
     * Holds one tag's data. Only selected is changed by the layout, and it is changed on the same
     * instances that were passed to setTags.
     */
    class Tag constructor(
        val id: Long,
        var icon: String,
        var text: String,
        select: Boolean = false
    ) {
        var selected: Boolean = select

        /**
         * Two tags are equal only when id, icon, text and current selection all match, so toggling
         * selected changes both equality and hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag) return false
            if (id != other.id) return false
            if (icon != other.icon) return false
            if (text != other.text) return false
            if (selected != other.selected) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + text.hashCode()
            result = 31 * result + if (selected) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Tag(id=$id, icon=$icon, text=$text, select=$selected)"
        }
    }

    /**
     * Kept in the same order as the child views, so index i here is child i.
     */
    private val tags = mutableListOf<Tag>()
    /**
     * When set, measure and layout stop at the first child that does not fit. Assigning it does
     * not request a new layout by itself.
     */
    var singleLine = false

    var selectTagsListener: OnSelectTagsListener? = null

    private var itemHeight = DisplayUtils.dp2px(28f)
    private var itemMinWidth = 0
    private var horizontalSpacing = DisplayUtils.dp2px(10f)
    private var verticalSpacing = DisplayUtils.dp2px(16f)
    private var itemBackground = R.drawable.common_tags_layout_item_bg
    private var itemTextColor = ResourceUtil.getColorStateList(R.color.color_222222)
    /**
     * Checked only in multiple-choice mode. Setting it false blocks new selections but still lets
     * the user deselect.
     */
    var canSelect: Boolean = true
    /**
     * Set only from the choice_type attribute. Any value other than the two single-choice
     * constants becomes multiple choice.
     */
    private var choiceType = TYPE_MULTI_CHOICE
    /**
     * Maps a tag id to its item view for refreshTagView. When ids are duplicated, the later tag's
     * view replaces the earlier one.
     */
    private val itemViews = hashMapOf<Long, View>()

    /**
     * Each attribute falls back to the default above when it is absent. When attrs is null, all
     * defaults stay.
     */
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.TagsLayout)
            itemHeight = a.getDimensionPixelSize(R.styleable.TagsLayout_item_height, itemHeight)
            itemMinWidth =
                a.getDimensionPixelSize(R.styleable.TagsLayout_item_min_width, itemMinWidth)
            horizontalSpacing =
                a.getDimensionPixelSize(R.styleable.TagsLayout_item_h_interval, horizontalSpacing)
            verticalSpacing =
                a.getDimensionPixelSize(R.styleable.TagsLayout_item_v_interval, verticalSpacing)
            itemBackground =
                a.getResourceId(R.styleable.TagsLayout_item_background, itemBackground)
            itemTextColor =
                a.getColorStateList(R.styleable.TagsLayout_item_text_color) ?: itemTextColor
            choiceType = when (a.getInt(R.styleable.TagsLayout_choice_type, choiceType)) {
                TYPE_NO_CHOICE -> TYPE_NO_CHOICE
                TYPE_ONLY_CHOICE_LAST -> TYPE_ONLY_CHOICE_LAST
                else -> TYPE_MULTI_CHOICE
            }
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        // Padding is subtracted here for the wrap test and added back to the measured size.
        val widthMax = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        var widthSum = 0
        var heightSum = 0
        var heightLine = 0
        var maxLineWidth = 0
        var firstChild = true
        for (index in 0 until count) {
            val child = getChildAt(index)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Spacing goes before every child except the very first, and it is counted before the
            // fit test.
            if (!firstChild) {
                widthSum += horizontalSpacing
            } else {
                firstChild = false
            }
            // Example: with an inner width of 300, spacing 10 and children 120 wide, the second
            // child fits at 130+120=250. The third would need 260+120=380, so it starts a new row,
            // and heightSum grows by the first row's height plus verticalSpacing.
            if (widthSum + child.measuredWidth > widthMax) {
                // In single-line mode the remaining children are not measured into the size
                if (singleLine) {
                    break
                }
                maxLineWidth = maxLineWidth.coerceAtLeast(widthSum)
                widthSum = 0
                // The wrapped child gets no spacing in front of it, but the child after it does.
                firstChild = false
                heightSum += heightLine + verticalSpacing
                heightLine = 0
            }
            widthSum += child.measuredWidth
            heightLine = heightLine.coerceAtLeast(child.measuredHeight)
        }
        // Adds the last row, which the loop never closes. With no children the content size is
        // zero and only the padding remains.
        heightSum += heightLine
        setMeasuredDimension(
            maxLineWidth.coerceAtLeast(widthSum) + paddingStart + paddingEnd,
            heightSum + paddingTop + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val width = r - l
        val count = childCount
        // widthSum is the start edge of the next child: the left edge in LTR and the right edge in
        // RTL. It moves by the child's width plus hInterval after each placement.
        var widthSum = if (rtl) width - paddingStart else paddingStart
        var heightSum = 0
        val hInterval = horizontalSpacing
        val vInterval = verticalSpacing
        var heightLine = 0
        repeat(count) {
            val child = getChildAt(it)
            if (rtl) {
                // Children are placed from right to left
                if (widthSum - child.measuredWidth - paddingEnd < 0) {
                    if (singleLine) {
                        // Returning here leaves this child and all later children without a layout
                        // in this pass.
                        return
                    }
                    widthSum = width - paddingStart
                    heightSum += heightLine + vInterval
                    heightLine = 0
                }
                // The right edge works out to widthSum and the left edge to widthSum minus the
                // child's width.
                child.layout(
                    widthSum - child.measuredWidth,
                    heightSum,
                    child.measuredWidth + widthSum - child.measuredWidth,
                    heightSum + child.measuredHeight
                )
                widthSum -= child.measuredWidth + hInterval
            } else {
                // Rows run from paddingStart to the width minus paddingEnd, the inner width that
                // onMeasure wraps at.
                if (width < widthSum + child.measuredWidth + paddingEnd) {
                    if (singleLine) {
                        return
                    }
                    widthSum = paddingStart
                    heightSum += heightLine + vInterval
                    heightLine = 0
                }
                child.layout(
                    widthSum,
                    heightSum,
                    child.measuredWidth + widthSum,
                    heightSum + child.measuredHeight
                )
                widthSum += child.measuredWidth + hInterval
            }
            // The row height is the tallest child placed so far in the current row. It is reset
            // when a row wraps.
            heightLine = heightLine.coerceAtLeast(child.measuredHeight)
        }
    }

    fun setTags(tags: List<Tag>) {
        // The same Tag objects are kept, so selection changes made on click are visible through
        // the caller's list.
        this.tags.clear()
        this.tags.addAll(tags)
        itemViews.clear()
        // Views are rebuilt from scratch, so earlier view state and listeners are dropped.
        removeAllViews()
        this.tags.forEachIndexed { index, tag ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_tag_item, this, false)
            itemView.minimumWidth = itemMinWidth
            itemViews[tag.id] = itemView
            val icon = itemView.findViewById<NetworkImageView>(R.id.icon)
            if (tag.icon.isEmpty()) {
                icon.visibility = View.GONE
            } else {
                icon.visibility = View.VISIBLE
                icon.setImageUrl(tag.icon)
            }
            val text = itemView.findViewById<TextView>(R.id.text)
            if (tag.text.isEmpty()) {
                text.visibility = View.GONE
            } else {
                text.visibility = View.VISIBLE
                text.text = tag.text
            }
            text.setTextColor(itemTextColor)
            itemView.setBackgroundResource(itemBackground)
            itemView.isSelected = tag.selected
            // Inside this listener, tags is the setTags parameter, which holds the same Tag
            // objects in the same order as this.tags. index is captured for each item.
            itemView.setOnClickListener {
                when (choiceType) {
                    TYPE_NO_CHOICE -> {
                        // Single choice; clicking the selected tag clears it
                        if (tag.selected) {
                            tag.selected = false
                            itemView.isSelected = false
                        } else {
                            // Every tag is rewritten so that only the clicked one stays selected.
                            // For example, clicking index 2 of 4 leaves only tag 2 selected, on
                            // both the Tag and its view.
                            tags.forEachIndexed { i, t ->
                                t.selected = i == index
                                getChildAt(i).isSelected = t.selected
                            }
                        }
                        selectTagsListener?.onSelectTagsChanged(getAllSelectTags())
                    }
                    TYPE_ONLY_CHOICE_LAST -> {
                        // Single choice; the selected tag stays selected
                        if (tag.selected) {
                            // Clicking the tag that is already selected changes nothing but still
                            // notifies the listener.
                            selectTagsListener?.onSelectTagsChanged(getAllSelectTags())
                            return@setOnClickListener
                        }
                        tags.forEachIndexed { i, t ->
                            t.selected = i == index
                            getChildAt(i).isSelected = t.selected
                        }
                        selectTagsListener?.onSelectTagsChanged(getAllSelectTags())
                    }
                    else -> {
                        // Multiple choice; new selections only while canSelect is set
                        if (tag.selected || canSelect) {
                            tag.selected = !tag.selected
                            itemView.isSelected = tag.selected
                            selectTagsListener?.onSelectTagsChanged(getAllSelectTags())
                        }
                    }
                }
            }
            addView(itemView)
        }
    }

    fun getAllSelectTags(): List<Tag> {
        // Returns a new list in tag order. It is empty when nothing is selected or no tags were
        // set.
        return tags.filter { it.selected }
    }

    /**
     * Updates only the icon and text of the view registered under this tag's id. An id not set
     * through setTags is ignored, and selection, text color and background are left as they are.
     */
    fun refreshTagView(tag: Tag) {
        val view = itemViews[tag.id] ?: return
        val icon = view.findViewById<NetworkImageView>(R.id.icon)
        if (tag.icon.isEmpty()) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageUrl(tag.icon)
        }

        val text = view.findViewById<TextView>(R.id.text)
        if (tag.text.isEmpty()) {
            text.visibility = View.GONE
        } else {
            text.visibility = View.VISIBLE
            text.text = tag.text
        }
    }

    /**
     * These values match the integers read from the choice_type attribute in init.
     */
    companion object {
        const val TYPE_MULTI_CHOICE = 1
        const val TYPE_NO_CHOICE = 0
        const val TYPE_ONLY_CHOICE_LAST = 2
    }
}
