/*
 * One text choice: an id, a title and a mutable checked flag.
 */
package com.lanlatix.alrivio.commonui.widget.choicelist

data class ChoiceModel(
    val id: Int,
    val title: String,
    var isCheck: Boolean = false
)
