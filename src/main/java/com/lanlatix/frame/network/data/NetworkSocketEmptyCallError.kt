/*
 * An internal AppError subtype with no extra state and no explicit code.
 */
package com.lanlatix.frame.network.data

import error.AppError

internal class NetworkSocketEmptyCallError : AppError()
