package com.lanlatix.alrivio.profile.decorate.data

/**
 * A decor lookup that found nothing for the user: views showing that decor hide it.
 */
class DecorEmpty : DecorItem(DecorType.EMPTY) {
    companion object {
        val EMPTY = DecorEmpty()
    }
}
