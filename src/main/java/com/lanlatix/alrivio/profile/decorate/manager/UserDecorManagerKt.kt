/*
 * Creates one UserDecorManager on first call; later calls return that same instance.
 */
package com.lanlatix.alrivio.profile.decorate.manager

private val userDecorManagerLazy = lazy { UserDecorManager() }

fun getUserDecorManager(): IUserDecorManager = userDecorManagerLazy.value
