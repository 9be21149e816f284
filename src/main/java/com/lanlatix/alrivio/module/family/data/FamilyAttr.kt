/*
 * Family attribute kinds, each tied to its integer code from 1 to 4.
 */
package com.lanlatix.alrivio.module.family.data

//属性：1:基础属性；2:动态人数属性；3:动态勋章属性；4:动态朋友圈属性
enum class FamilyAttr(val attr: Int) {
    BASIC(1),
    MEMBER_NUM(2),
    MEDAL(3),
    FRIEND(4),
}
