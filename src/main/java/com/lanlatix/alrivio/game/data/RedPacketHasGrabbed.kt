/*
 * An error whose message is a resource string, loaded each time one is constructed.
 */
package com.lanlatix.alrivio.game.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.game.export.R
import error.AppError as ErrorInfo

class RedPacketHasGrabbed : ErrorInfo(ResourceUtils.getString(R.string.game_red_packet_has_grabbed))
