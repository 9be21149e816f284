// Stand-in for VasDolly's ChannelReaderUtil (com.tencent.vasdolly:helper). A small working replacement: reads
// the channel that VasDolly writes into the installed APK's signing block (the id-value pair 0x881155ff of
// the "APK Sig Block 42" block before the central directory). An APK without one, or no APK at all, gives null.
package com.tencent.vasdolly.helper

import android.content.Context
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ChannelReaderUtil {

    private const val CHANNEL_BLOCK_ID = 0x881155ff.toInt()
    private const val EOCD_SIGNATURE = 0x06054b50
    private const val EOCD_MIN_SIZE = 22
    private const val SIG_BLOCK_MAGIC = "APK Sig Block 42"

    /**
     * Only the channel in the signing block is read: a channel that VasDolly's V1 scheme writes
     * into the ZIP comment gives null here, unlike the library, which falls back to it.
     */
    @JvmStatic
    fun getChannel(context: Context): String? {
        val apk = context.applicationInfo?.sourceDir ?: return null
        val file = File(apk)
        if (!file.isFile) return null
        return try {
            RandomAccessFile(file, "r").use { readChannel(it) }
        } catch (e: Exception) {
            null
        }
    }

    private fun readChannel(raf: RandomAccessFile): String? {
        val length = raf.length()
        if (length < EOCD_MIN_SIZE) return null
        val tailSize = minOf(length, EOCD_MIN_SIZE + 0xFFFFL).toInt()
        val tail = ByteArray(tailSize)
        raf.seek(length - tailSize)
        raf.readFully(tail)
        val tailBuffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN)
        val eocd = (tailSize - EOCD_MIN_SIZE downTo 0).firstOrNull { tailBuffer.getInt(it) == EOCD_SIGNATURE } ?: return null
        val centralDirOffset = tailBuffer.getInt(eocd + 16).toLong() and 0xffffffffL
        if (centralDirOffset < 32 || centralDirOffset > length) return null

        val footer = ByteArray(24)
        raf.seek(centralDirOffset - 24)
        raf.readFully(footer)
        if (String(footer, 8, 16, Charsets.US_ASCII) != SIG_BLOCK_MAGIC) return null
        val blockSize = ByteBuffer.wrap(footer, 0, 8).order(ByteOrder.LITTLE_ENDIAN).long
        if (blockSize < 24 || blockSize > centralDirOffset - 8) return null

        val pairs = ByteArray((blockSize - 24).toInt())
        raf.seek(centralDirOffset - blockSize)
        raf.readFully(pairs)
        val buffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN)
        while (buffer.remaining() >= 12) {
            val pairLength = buffer.long
            if (pairLength < 4 || pairLength - 4 > buffer.remaining() - 4) return null
            val id = buffer.int
            val value = ByteArray((pairLength - 4).toInt())
            buffer.get(value)
            if (id == CHANNEL_BLOCK_ID) return String(value, Charsets.UTF_8)
        }
        return null
    }
}
