package com.lanlatix.alrivio.message

import com.lanlatix.frame.util.DateTimeUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Times of private messages: the conversation list's time of the last message and the time line
 * between messages of a conversation.
 */
object MessageTimeFormatter {

    /**
     * Today's messages show the hour and minute, older ones the date.
     */
    fun format(time: Long): String {
        if (time <= 0L) return ""
        val pattern = if (DateTimeUtil.isToday(time)) "HH:mm" else "yyyy-MM-dd"
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(time))
    }

    fun formatTimeLine(time: Long): String = DateTimeUtil.formatDateTime(time)
}
