/*
 * An ACTIVITY_TAG decoration holding an optional tag list; equality, hashing and isSameAs all
 * depend only on that list, so two instances with equal lists, or both null, count as the same
 * item.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

class ActivityTagPromptDecor(val tags: List<TagConfigValue>?) : DecorData(DecorType.ACTIVITY_TAG) {
    override fun isSameAs(newItem: DecorData): Boolean {
        return newItem is ActivityTagPromptDecor && tags == newItem.tags
    }

    override fun toString(): String {
        return "ActivityTagPromptDecor(tags=$tags)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityTagPromptDecor) return false

        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which keeps hashing consistent with equals treating two null
        // lists as equal.
        return tags?.hashCode() ?: 0
    }
}
