package com.lanlatix.alrivio.setting.viewmodel

import sensitiveword.SensitiveWordItem

/**
 * The word list as the sensitive word screen shows it, with the position of the word just added
 * ([insertedIndex]) or removed ([removedIndex]) when the change was one of those.
 */
class WordListState(
    val words: List<SensitiveWordItem>,
    val insertedIndex: Int? = null,
    val removedIndex: Int? = null
)
