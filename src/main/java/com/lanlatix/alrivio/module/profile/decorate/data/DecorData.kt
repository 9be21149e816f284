/*
 * Base class for every decoration entry, carrying its type and a mutable id.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

abstract class DecorData(open val decorType: DecorType) {
    // 装饰效果的版本号
    var id = 0L

    /**
     * Returns false by default, so a subclass without an override never matches any item.
     */
    open fun isSameAs(newItem: DecorData): Boolean {
        return false
    }
}
