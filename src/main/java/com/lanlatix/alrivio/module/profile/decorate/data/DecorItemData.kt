/*
 * Wraps a MessageTextColorData as a MESSAGE_TEXT_COLOR decoration. isSameAs matches only on an
 * equal config, which as a data class compares by its colour.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

data class DecorItemData(val config: MessageTextColorData) : DecorData(DecorType.MESSAGE_TEXT_COLOR) {
    override fun isSameAs(newItem: DecorData): Boolean {
        return newItem is DecorItemData && config == newItem.config
    }

    override fun toString(): String {
        return "MessageTextColorDecor(config=$config)"
    }
}
