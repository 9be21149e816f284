/*
 * Builds and keeps two device identifiers: a local id hashed from the android id, serial number,
 * model, memory and app version (or a random hash when neither id exists), and a server-issued id.
 * The local id is computed once and kept in deviceId, while the server id lives in gAid and is
 * seeded from DeviceIdCache. clearDeviceId launches a request to config.requestNewDeviceId
 * carrying the ids and two hardware fingerprint hashes, then stores a successful id and notifies
 * listeners through dispatch. getNewDeviceIdResult suspends on those notifications when no server
 * id is held yet.
 */
package com.lanlatix.frame.deviceid

import android.app.ActivityManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import error.AppError
import app.settings.DebugConfig
import app.settings.Result2
import app.buffer.ByteBufferWriter
import cache.DeviceIdCache
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.frame.util.Hash64Utils
import com.lanlatix.frame.util.HexUtils
import com.lanlatix.frame.util.StringFormatUtil.md5Hex
import y1.DeviceIdListener
import app.log2.Logger2
import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileReader
import java.net.NetworkInterface
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Listeners registered through addListener receive the outcome of each server id request.
 */
internal class DeviceIdService(internal val config: DeviceIdConfig) : BaseFrame<DeviceIdListener>(),
    DeviceIdProvider {

    /**
     * Local id, built at most once per instance by getDeviceIdOrNull and then reused.
     */
    private var deviceId: String? = null
    /**
     * Server-issued id; null or empty means none has been received or loaded from the cache yet.
     */
    private var gAid: String? = null


    /**
     * Returns the held server id without consulting the cache, with an empty string in place of
     * null.
     */
    override fun getStoredDeviceId(): String = gAid ?: ""

    /**
     * Returns the id sent as the old id in the latest server request, or empty before any request
     * has run.
     */
    override fun getCachedDeviceId(): String = oldDeviceId ?: ""

    /**
     * Reads DeviceIdCache only when the held id is null or empty; an id already set is returned
     * without touching the cache.
     */
    override fun getNewDeviceId(): String {
        if (gAid.isNullOrEmpty()) {
            setGAid(DeviceIdCache.getNewCachedDeviceId())
        }
        return gAid!!
    }

    /**
     * Prefers the id cached by config; when that is null or empty it falls back to the local id,
     * built on first use.
     */
    override suspend fun fetchDeviceId(): String {
        return config.fetchCachedDeviceId().orEmpty().ifEmpty { getDeviceIdOrNull() ?: "" }
    }

    /**
     * Collapses the result to a plain string, giving an empty string on failure.
     */
    override suspend fun awaitDeviceId(): String {
        return when (val id = getNewDeviceIdResult()) {
            is Result2.Success -> id.data
            else -> ""
        }
    }

    /**
     * Returns at once when a server id is held or cached; otherwise registers a listener, starts
     * an update and suspends until an update reports success or failure.
     */
    suspend fun getNewDeviceIdResult(): Result2<String> = withContext(coroutineContext) {
        val newDeviceId = getNewDeviceId()
        if (newDeviceId.isNotEmpty()) {
            return@withContext Result2.Success(newDeviceId)
        }
        // wait for the result of a device id update
        suspendCancellableCoroutine<Result2<String>> { continuation ->
            var resumed = false
            // The listener is added before clearDeviceId launches the request, so the result
            // dispatched by that request finds it registered.
            addListener(object : DeviceIdListener {
                override fun onSuccess(deviceId: String) {
                    // A continuation may be resumed only once, so the flag drops callbacks from
                    // any later update.
                    if (resumed) return
                    resumed = true
                    continuation.resume(Result2.Success(deviceId))
                }

                override fun onError(error: AppError) {
                    if (resumed) return
                    resumed = true
                    continuation.resume(Result2.Failure(error))
                }
            })
            // If an update is already running, this returns without starting another, and the
            // waiter is resumed by the running update's notification.
            clearDeviceId()
        }
    }

    /**
     * Every call, not only the first, writes the current id to DeviceIdCache; a random id is kept
     * in deviceId, so it stays fixed for the life of this instance.
     */
    override fun getDeviceIdOrNull(): String? {
        if (deviceId == null) {
            deviceId = buildDeviceIdFromIds()
            if (deviceId.isNullOrEmpty()) {
                deviceId = generateRandomDeviceId()
            }
        }
        DeviceIdCache.setCachedDeviceId(deviceId ?: "")
        if (DebugConfig.isDebug) {
            "getDeviceId:$deviceId"
        }
        return deviceId
    }

    /**
     * Set from fetchDeviceId at the start of every server request.
     */
    internal var oldDeviceId: String? = null

    /**
     * "server" once the server has issued an id, otherwise "local" for the id built on the device.
     */
    override fun getDeviceIdSource(): String = if (gAid.isNullOrEmpty()) "local" else "server"

    /**
     * Launches a coroutine that requests a new server id; on success the id goes to gAid and
     * DeviceIdCache before listeners are notified, on failure listeners only receive the error.
     */
    override fun clearDeviceId() {
        launch {
            // Only one update request may run at a time; later calls return while the flag is set.
            // The flag is cleared once the update ends, whether it completes or throws.
            if (updating) return@launch
            updating = true
            try {

            // 准备参数
            val newDeviceId = getNewDeviceId()
            // fetchDeviceId may build the local id here, which also writes it to DeviceIdCache.
            val cachedDeviceId = fetchDeviceId()
            oldDeviceId = cachedDeviceId
            // Shadows the gAid field within this block; this is the id cached by config.
            val gAid = config.fetchCachedDeviceId().orEmpty()
            val androidId = this@DeviceIdService.androidId
            val mac = macAddressString
            val normalDeviceInfo = HexUtils.toPaddedHex(normalInfoHash)
            val advanceDeviceInfo = HexUtils.toPaddedHex(advanceInfoHash)
            Logger2.info(
                "tag_dev_id",
                "updateDeviceId, deviceId:$newDeviceId, oldDeviceId:$cachedDeviceId," +
                        " gAid:${gAid}, androidId:$androidId, mac:$mac," +
                        " normalDeviceInfo:${normalDeviceInfo}," +
                        " advanceDeviceInfo:${advanceDeviceInfo}"
            )
            val result = config.requestNewDeviceId(
                newDeviceId, cachedDeviceId, gAid, androidId, mac,
                normalDeviceInfo, advanceDeviceInfo
            )
            // A result that is neither Success nor Failure falls through both branches, so no
            // listener is notified.
            if (result is Result2.Success) {
                if (DebugConfig.isDebug) {
                    "updateDeviceId, $result"
                }
                val id = result.data
                // With a non-empty id this clears config's cached id, so later fetchDeviceId calls
                // fall back to the local id.
                setGAid(id)
                DeviceIdCache.setNewCachedDeviceId(id)
                notifyGetDeviceIdSuccess(id)
            } else if (result is Result2.Failure) {
                Logger2.warn("tag_dev_id", "updateDeviceId, $result")
                notifyGetDeviceIdFailed(result.error)
            }
            } finally {
                // Cleared even if the request throws, so later calls can request again.
                updating = false
            }
        }
    }

    /**
     * Guards clearDeviceId against overlapping requests; it is read and written inside launched
     * coroutines.
     */
    internal var updating = false

    internal val macAddressString: String
        get() {
            var ret = getFormattedMac(wlanMacBytes)
            // A missing wlan0 interface, an address not six bytes long and the fixed value
            // 02:00:00:00:00:00 all give an empty string.
            return if (TextUtils.isEmpty(ret) || "02:00:00:00:00:00" == ret) "" else ret
        }

    /**
     * Joins model, CPU count, memory GB, storage GB and screen text with commas, such as
     * "ModelX,8,6,128,1080x2400 400.0x401.0", and hashes it to 64 bits.
     */
    internal val normalInfoHash: Long
        get() {
            val info = StringBuilder()
            info.append(Build.MODEL)
            info.append(',').append(cpuCount)
            info.append(',').append(totalMemoryGb)
            info.append(',').append(storageGb)
            info.append(',').append(screenInfo)
            if (DebugConfig.isDebug) {
                "getNormalDeviceInfoHash, totalInfo:$info"
            }
            return Hash64Utils.hashString64(info.toString())
        }

    /**
     * With no sensor manager the sensor hash is 0, so the result equals the hash of the interface
     * names alone.
     */
    internal val advanceInfoHash: Long
        get() = sensorInfoHash xor Hash64Utils.hashString64(networkInterfaceNames)
    /**
     * -1 marks that totalMemoryBytes has not read the value yet.
     */
    private var cachedTotalMemory = -1L

    /**
     * Reads only the first line of /proc/meminfo and expects MemTotal there; "MemTotal:  3882000
     * kB" keeps the digits 3882000 and multiplies by 1024, giving 3975168000 bytes. A missing
     * label, a value past Int range or any other error is logged and gives 0.
     */
    private val totalMemorySize: Long
        get() {
            try {
                val reader = BufferedReader(FileReader("/proc/meminfo"), 2048)
                var totalMemory = reader.readLine()
                totalMemory = totalMemory.substring(totalMemory.indexOf("MemTotal:"))
                reader.close()
                totalMemory = totalMemory.replace(Regex("\\D+"), "")
                val parsed = Integer.parseInt(totalMemory)
                return parsed * 1024L
            } catch (ignore: Exception) {
                Logger2.error("tag_dev_id", "getTotalMemorySize", ignore)
            }
            return 0
        }

    /**
     * Reads the secure android id; null, empty, the one listed common value or an exception all
     * give an empty string.
     */
    internal val androidId: String
        get() {
            try {
                val context = AppUtil.getContext()
                val androidId = Settings.Secure.getString(context.contentResolver, "android_id")

                // 校验返回值
                if (androidId.isNullOrEmpty()) {
                    return ""
                }

                // 校验是否为通用值
                val serialAndroidId = "9774d56d682e549c"
                if (serialAndroidId == androidId) {
                    return ""
                }
                return androidId
            } catch (e: Exception) {
                Logger2.warn("tag_dev_id", "getAndroidId fail, for ${e.message}")
            }
            return ""
        }

    /**
     * Joins every interface name in enumeration order with commas and cuts the trailing one, so
     * "lo,wlan0," becomes "lo,wlan0"; a null enumeration or an error gives an empty string.
     */
    private val networkInterfaceNames: String
        get() {
            try {
                val interfaceEnumeration = NetworkInterface.getNetworkInterfaces()
                if (interfaceEnumeration != null) {
                    val sb = StringBuilder(1024)
                    while (interfaceEnumeration.hasMoreElements()) {
                        val networkInterface = interfaceEnumeration.nextElement()
                        sb.append(networkInterface.name).append(',')
                    }
                    var len = sb.length
                    if (len > 0) {
                        sb.setLength(--len)
                    }
                    return sb.toString()
                }
            } catch (e: Exception) {
                Logger2.error("tag_dev_id", "getNetworkInterfaceNames", e)
            }
            return ""
        }

    /**
     * Serialises name, vendor, version, type, range, resolution, power and minimum delay of every
     * sensor in list order, then hashes only the bytes written, up to position.
     */
    private val sensorInfoHash: Long
        get() {
            val manager = AppUtil.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            if (manager == null) return 0L
            val sensorMessage = ByteBufferWriter(1024)
            for (sensor in manager.getSensorList(Sensor.TYPE_ALL)) {
                sensorMessage.writeString(sensor.name)
                sensorMessage.writeString(sensor.vendor)
                sensorMessage.writeInt(sensor.version)
                sensorMessage.writeInt(sensor.type)
                sensorMessage.writeFloat(sensor.maximumRange)
                sensorMessage.writeFloat(sensor.resolution)
                sensorMessage.writeFloat(sensor.power)
                sensorMessage.writeInt(sensor.minDelay)
            }
            return Hash64Utils.hash64(
                sensorMessage.toByteArray(),
                sensorMessage.position
            )
        }

    private val screenInfo: String
        get() {
            val manager = AppUtil.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val metrics = if (manager != null) {
                // Real metrics cover the whole display; DisplayUtils is used only when no window
                // manager is returned.
                DisplayMetrics().apply { manager.defaultDisplay.getRealMetrics(this) }
            } else {
                DisplayUtils.getDisplayMetrics()
            }
            val screenWidth = metrics.widthPixels
            val screenHeight = metrics.heightPixels
            val dpiX = metrics.xdpi
            val dpiY = metrics.ydpi
            return "${screenWidth}x${screenHeight} ${dpiX}x${dpiY}"
        }

    /**
     * return storage size, min unit is GB
     */
    private val storageGb: Int
        get() {
            val dataDir = Environment.getDataDirectory()
            val totalBytes: Long = StatFs(dataDir.path).totalBytes
            // Rounds the data partition size up to a power-of-two GB count: 60,000,000,000 bytes
            // passes 32 GB (34,359,738,368) and stops at 64 GB, returning 64, while a size exactly
            // at a power keeps that power.
            var size = 1024L * 1024 * 1024
            while (totalBytes > size) {
                size = size shl 1
            }
            return (size shr 30).toInt()
        }

    /**
     * Returns the hardware address of the first interface named wlan0, or null when none is found
     * or on error.
     */
    private val wlanMacBytes: ByteArray?
        get() {
            try {
                val interfaceEnumeration = NetworkInterface.getNetworkInterfaces() ?: return null
                while (interfaceEnumeration.hasMoreElements()) {
                    val networkInterface = interfaceEnumeration.nextElement()
                    if ("wlan0" == networkInterface.name) {
                        return networkInterface.hardwareAddress
                    }
                }
            } catch (e: Exception) {
                Logger2.error("tag_dev_id", "getMacInArray", e)
            }
            return null
        }

    /**
     * Cached after the first read, so later calls skip ActivityManager.
     */
    private val totalMemoryBytes: Long
        get() {
            if (cachedTotalMemory != -1L) {
                return cachedTotalMemory
            }
            val mi = ActivityManager.MemoryInfo()
            val context = AppUtil.getContext()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.getMemoryInfo(mi)
            cachedTotalMemory = mi.totalMem
            return cachedTotalMemory
        }
    /**
     * Rounds up to whole GB, reading /proc/meminfo only when ActivityManager is not available.
     */
    private val totalMemoryGb: Int
        get() {
            val manager = AppUtil.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            return if (manager != null) {
                val mi = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(mi)
                bytesToGb(mi.totalMem)
            } else {
                bytesToGb(totalMemorySize)
            }
        }


    /**
     * A null result from readSerialNumber is not cached, so the properties are read again on the
     * next call.
     */
    private val serialNumber: String?
        get() {
            if (cachedSerialNumber == null) cachedSerialNumber = readSerialNumber()
            if (DebugConfig.isDebug) {
                "getSN:$cachedSerialNumber"
            }
            return cachedSerialNumber
        }

    /**
     * Reads android_id from Settings.System, unlike androidId, which uses Settings.Secure. A
     * failure caches an empty string and is not retried, while a null result leaves the field null
     * and is read again.
     */
    private val cachedAndroidId: String?
        get() {
            if (systemAndroidId == null) {
                systemAndroidId = try {
                    val context = AppUtil.getContext()
                    Settings.System.getString(context.contentResolver, "android_id")
                } catch (e: Exception) {
                    Logger2.warn("tag_dev_id", "getAndroidId fail, for ${e.message}")
                    ""
                }
            }
            if (DebugConfig.isDebug) {
                "getAndroidId:$systemAndroidId"
            }
            return systemAndroidId
        }

    private var systemAndroidId: String? = null
    private var cachedSerialNumber: String? = null

    /**
     * Returns null when both android id and serial are empty, which makes getDeviceIdOrNull use a
     * random id; otherwise md5Hex hashes android id, serial, model, memory bytes and version code
     * joined in that order.
     */
    private fun buildDeviceIdFromIds(): String? {
        val androidId = cachedAndroidId ?: ""
        val serialNumber = serialNumber ?: ""
        val model = Build.MODEL
        val memSize = totalMemoryBytes
        val versionCode = AppConfig.getVersionCode()

        if (androidId.isEmpty() && serialNumber.isEmpty()) {
            return null
        }
        return md5Hex(androidId + serialNumber + model + memSize + versionCode)
    }

    /**
     * Writes two upper-case hex digits per byte with colons between, 6×2 + 5 = 17 characters, so
     * bytes 0x1A, 0x2B, … give "1A:2B:…".
     */
    private fun getFormattedMac(bytes: ByteArray?): String {
        if (bytes == null || bytes.size != 6) {
            return ""
        }
        val buffer = CharArray(17)
        var pos = 0
        val last = bytes.size - 1
        for (i in 0..last) {
            val b = bytes[i]
            // Masking before the shift keeps a negative byte such as 0xAB from sign-extending, so
            // its high digit is A.
            buffer[pos++] = HEX_DIGITS[b.toInt() and 0xF0 shr 4]
            buffer[pos++] = HEX_DIGITS[b.toInt() and 0xF]
            if (i == last) {
                continue
            }
            buffer[pos++] = ':'
        }
        return String(buffer)
    }

    /**
     * The UUID and current time make each call produce a different hash; getDeviceIdOrNull keeps
     * the first one in deviceId.
     */
    private fun generateRandomDeviceId(): String {
        val random = UUID.randomUUID()
        val model = Build.MODEL
        val versionCode = AppConfig.getVersionCode()
        val saveTime = System.currentTimeMillis()
        return md5Hex(random.toString() + model + saveTime + versionCode)
    }

    /**
     * A null listing throws on size and, like any error, falls back to availableProcessors.
     */
    private val cpuCount: Int
        get() {
            try {
                val dir = File("/sys/devices/system/cpu/")
                return dir.listFiles(cpuDirFilter).size
            } catch (ignore: Exception) {
                Logger2.error("tag_dev_id", "getCPUCores", ignore)
            }
            return Runtime.getRuntime().availableProcessors()
        }

    // accepts "cpu" followed only by digits
    private val cpuDirFilter = FileFilter { pathName ->
        val name = pathName.name
        if (name.startsWith("cpu")) {
            // The loop starts after the prefix, so "cpu0" and "cpu12" pass, "cpufreq" fails, and
            // the bare name "cpu" passes with nothing to check.
            for (i in 3 until name.length) {
                if (name[i] !in '0'..'9') return@FileFilter false
            }
            return@FileFilter true
        }
        false
    }

    private fun bytesToGb(size: Long): Int {
        // Whole GB plus one for any remainder: 3.5 GB (3758096384 bytes) gives 3 + 1 = 4, while
        // exactly 4 GB gives 4.
        return (size shr 30).toInt() + if (size and ((1 shl 30) - 1).toLong() == 0L) 0 else 1
    }

    /**
     * A non-empty id clears config's cached id; a null or empty one is stored without touching
     * that cache.
     */
    internal fun setGAid(deviceId: String?) {
        gAid = deviceId
        if (!deviceId.isNullOrEmpty()) {
            config.clearDeviceIdCache()
        }
    }

    // region notify
    internal fun notifyGetDeviceIdSuccess(deviceId: String) {
        // Listeners, including the one registered in getNewDeviceIdResult, are reached through
        // BaseFrame's dispatch.
        dispatch(DeviceIdServiceNotifyGetDeviceIdSuccessClosure(deviceId))
    }

    internal fun notifyGetDeviceIdFailed(error: AppError) {
        dispatch(DeviceIdServiceNotifyGetDeviceIdFailedClosure(error))
    }

    // endregion

    private fun readSerialNumber(): String? {
        var serial: String? = null
        try {
            // Tries four system properties by reflection in order, moving on only while the value
            // is empty; a null or non-string result counts as empty.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            var sn: String? = get.invoke(c, "gsm.sn1") as? String ?: ""
            if (sn == "") sn = get.invoke(c, "ril.serialnumber") as? String ?: ""
            if (sn == "") sn = get.invoke(c, "ro.serialno") as? String ?: ""
            if (sn == "") sn = get.invoke(c, "sys.serialnumber") as? String ?: ""
            // Build.SERIAL is the last fallback; a value equal to Build.UNKNOWN leaves the result
            // null, as does any reflection failure.
            if (sn == "") sn = Build.SERIAL
            if (Build.UNKNOWN != sn) serial = sn
        } catch (ignore: Exception) {
        }
        if (DebugConfig.isDebug) {
            "getSerialNumber:$serial"
        }
        return serial
    }

    /**
     * Upper-case digits used by getFormattedMac.
     */
    private companion object {
        private val HEX_DIGITS =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
    }
}
