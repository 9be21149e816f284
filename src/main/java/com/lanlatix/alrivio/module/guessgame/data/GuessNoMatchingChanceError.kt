/*
 * An error whose message is the guess_no_chance_tip string, looked up when the error is
 * constructed.
 */
package com.lanlatix.alrivio.module.guessgame.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class GuessNoMatchingChanceError : AppError(ResourceUtil.getString(R.string.guess_no_chance_tip))
