/*
 * Provides a single, lazily created BriroNixManager for all callers.
 */
package com.lanlatix.alrivio.operation.brironix.manager

val briroNixManager: BriroNixManager by lazy { BriroNixManager() }
