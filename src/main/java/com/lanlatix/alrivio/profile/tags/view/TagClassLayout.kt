/*
 * Shows one label class as an icon, a title and a selectable tag group, all held by an inflated
 * view binding. setUserLabelClass fills these views and marks tags as selected when their ids are
 * in the class's selectIds. Later selection changes stay inside tagsLayout, and allSelectLabelIds
 * reads them back from there.
 */
package com.lanlatix.alrivio.profile.tags.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.lanlatix.frame.commonui.widget.tags.TagsLayout

import listener.OnSelectTagsListener

import databinding.LayoutTagClassBinding

import label.LabelClass

class TagClassLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the layout's views to this FrameLayout at
     * construction, so no addView call is needed.
     */
    val binding = LayoutTagClassBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until setUserLabelClass runs.
     */
    var labelClass: LabelClass? = null

    /**
     * Computed on every read from the tag group's current selection, so it can differ from
     * labelClass.selectIds after the user taps tags.
     */
    val allSelectLabelIds: List<Long>
        get() = binding.tagsLayout.getAllSelectTags().map { it.id }

    fun setCanSelect(canSelect: Boolean) {
        binding.tagsLayout.canSelect = canSelect
    }

    fun setSelectTagsListener(l: OnSelectTagsListener) {
        binding.tagsLayout.selectTagsListener = l
    }

    fun setUserLabelClass(userLabelClass: LabelClass) {
        labelClass = userLabelClass
        binding.icon.setImageUrl(userLabelClass.icon)
        binding.title.text = userLabelClass.title
        // For example, selectIds [3] with labels 3 and 5 gives tag 3 selected and tag 5
        // unselected.
        val tags = userLabelClass.labelList.map { info ->
            TagsLayout.Tag(info.id, info.icon, info.title, userLabelClass.selectIds.contains(info.id))
        }
        binding.tagsLayout.setTags(tags)
    }
}
