/*
 * Exposes one lazily created ChatMatchManager, shared by all callers as ChatMatchManagerApi.
 */
package com.lanlatix.alrivio.message.match.manager

private val chatMatchManagerLazy = lazy { ChatMatchManager() }

fun getChatMatchManager(): ChatMatchManagerApi = chatMatchManagerLazy.value
