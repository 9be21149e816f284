/*
 * Exposes one shared IHostReplaceManager, built as a HostReplaceManager on first access.
 */
package com.lanlatix.alrivio.network.host

val hostReplaceManager: IHostReplaceManager by lazy { HostReplaceManager() }
