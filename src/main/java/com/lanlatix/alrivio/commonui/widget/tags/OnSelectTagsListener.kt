/*
 * Callback through which TagsLayout reports its selected tags after clicks.
 */
package com.lanlatix.alrivio.commonui.widget.tags

interface OnSelectTagsListener {
    fun onSelectTagsChanged(tags: List<TagsLayout.Tag>)
}
