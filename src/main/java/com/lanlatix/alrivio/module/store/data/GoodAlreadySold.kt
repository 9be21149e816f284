/*
 * Store error for a good that is already sold, built with AppError's no-argument constructor.
 */
package com.lanlatix.alrivio.module.store.data

import error.AppError

class GoodAlreadySold : AppError()
