/*
 * A singleton decoration of type EMPTY. It inherits isSameAs, which returns false for every item,
 * itself included.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

object EmptyDecor : DecorData(DecorType.EMPTY)
