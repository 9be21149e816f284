package listener

import com.lanlatix.frame.commonui.widget.tags.TagsLayout

/**
 * Hears the selected tags of a [TagsLayout] after each selection tap.
 */
interface OnSelectTagsListener {
    fun onSelectTagsChanged(tags: List<TagsLayout.Tag>)
}
