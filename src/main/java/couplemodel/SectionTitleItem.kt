package couplemodel

import com.lanlatix.alrivio.couple.data.ItemType

/**
 * A section title; [url] and [jumpType] say where the title leads, if anywhere.
 */
data class SectionTitleItem(
    val title: String,
    val url: String? = null,
    val jumpType: ItemType? = null,
) : CoupleListItem
