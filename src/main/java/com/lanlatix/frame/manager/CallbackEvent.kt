package com.lanlatix.frame.manager

/**
 * An event handed to a DispatchCallback.
 */
open class CallbackEvent
