package start

import android.media.MediaRecorder
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File

/**
 * The device's recorder as the emulated device has it. Robolectric's MediaRecorder keeps its settings and states but
 * writes nothing; a device's writes the recording to the output file, and so does this one when a recording stops:
 * for the MPEG-4 output with AAC audio that the app asks for, an MPEG-4 audio file (its file type, the AAC track's
 * description and tables) of the time the recording ran, in silent AAC frames, as the emulator's silent microphone
 * gives them.
 */
@Implements(MediaRecorder::class)
class DeviceMediaRecorder : ShadowMediaRecorder() {

    private var startedAt = 0L

    @Implementation
    override fun start() {
        super.start()
        startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun stop() {
        super.stop()
        val path = outputPath ?: return
        val rate = audioSamplingRate.takeIf { it > 0 } ?: 44100
        File(path).writeBytes(m4a(SystemClock.uptimeMillis() - startedAt, rate))
    }

    private companion object {
        /** One AAC-LC frame of silence, mono: 1024 samples. */
        val SILENT_FRAME = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8C.toByte(), 0x1C)
        const val SAMPLES_PER_FRAME = 1024

        /** An MPEG-4 audio file of [durationMs] of silence at [rate] Hz. */
        fun m4a(durationMs: Long, rate: Int): ByteArray {
            val frames = ((durationMs * rate / 1000 + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME).toInt().coerceAtLeast(1)
            val ftyp = box("ftyp", "M4A ".toByteArray() + int(0) + "M4A mp42isom".toByteArray())
            val mdatPayload = ByteArray(frames * SILENT_FRAME.size).also { data ->
                for (i in 0 until frames) SILENT_FRAME.copyInto(data, i * SILENT_FRAME.size)
            }
            val mdat = box("mdat", mdatPayload)
            val samples = frames.toLong() * SAMPLES_PER_FRAME
            val chunkOffset = ftyp.size + 8
            val stbl = box(
                "stbl",
                fullBox("stsd", int(1) + box("mp4a", ByteArray(6) + short(1) + ByteArray(8) + short(1) + short(16) + ByteArray(4) +
                    int(rate shl 16) + esds(rate))) +
                    fullBox("stts", int(1) + int(frames) + int(SAMPLES_PER_FRAME)) +
                    fullBox("stsc", int(1) + int(1) + int(frames) + int(1)) +
                    fullBox("stsz", int(SILENT_FRAME.size) + int(frames)) +
                    fullBox("stco", int(1) + int(chunkOffset))
            )
            val minf = box("minf", fullBox("smhd", ByteArray(4)) + box("dinf", fullBox("dref", int(1) + fullBox("url ", ByteArray(0), flags = 1))) + stbl)
            val mdia = box(
                "mdia",
                fullBox("mdhd", int(0) + int(0) + int(rate) + int(samples.toInt()) + short(0x55C4) + short(0)) +
                    fullBox("hdlr", int(0) + "soun".toByteArray() + ByteArray(12) + "SoundHandler\u0000".toByteArray()) + minf
            )
            val tkhd = fullBox(
                "tkhd", int(0) + int(0) + int(1) + int(0) + int(durationMs.toInt()) + ByteArray(8) + short(0) + short(0) + short(0x0100) + short(0) +
                    matrix() + int(0) + int(0), flags = 7
            )
            val mvhd = fullBox(
                "mvhd", int(0) + int(0) + int(1000) + int(durationMs.toInt()) + int(0x00010000) + short(0x0100) + ByteArray(10) + matrix() +
                    ByteArray(24) + int(2)
            )
            val moov = box("moov", mvhd + box("trak", tkhd + mdia))
            return ftyp + mdat + moov
        }

        /** The AAC decoder's configuration: AAC-LC, the sampling rate's index, one channel. */
        fun esds(rate: Int): ByteArray {
            val rates = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)
            val index = rates.indexOf(rate).takeIf { it >= 0 } ?: 4
            val config = byteArrayOf(((2 shl 3) or (index shr 1)).toByte(), (((index and 1) shl 7) or (1 shl 3)).toByte())
            val decoderSpecific = byteArrayOf(0x05, config.size.toByte()) + config
            val decoderConfig = byteArrayOf(0x04, (13 + decoderSpecific.size).toByte(), 0x40, 0x15) + ByteArray(3) + int(128000) + int(128000) + decoderSpecific
            val es = byteArrayOf(0x03, (3 + decoderConfig.size + 3).toByte()) + short(1) + byteArrayOf(0) + decoderConfig + byteArrayOf(0x06, 0x01, 0x02)
            return fullBox("esds", es)
        }

        fun matrix(): ByteArray = int(0x00010000) + int(0) + int(0) + int(0) + int(0x00010000) + int(0) + int(0) + int(0) + int(0x40000000)

        fun box(type: String, payload: ByteArray): ByteArray = int(8 + payload.size) + type.toByteArray() + payload

        fun fullBox(type: String, payload: ByteArray, flags: Int = 0): ByteArray = box(type, int(flags) + payload)

        fun int(value: Int): ByteArray = ByteArrayOutputStream().also { DataOutputStream(it).writeInt(value) }.toByteArray()

        fun short(value: Int): ByteArray = ByteArrayOutputStream().also { DataOutputStream(it).writeShort(value) }.toByteArray()
    }
}
