/*
 * Keeps an LRU index of the files in one directory and records every change in an append-only
 * journal. Each journal line holds an operation (INSERT, APPLY or DELETE), the key length, the key
 * and a timestamp, and INSERT lines also hold a size. Construction queues initialize on the shared
 * executor, which restores a backup journal if needed, then either replays the journal or rebuilds
 * it from the directory listing, and finally sums the sizes. insert, apply and delete queue their
 * work behind initialize; each appends a journal line and schedules cleanup. Cleanup evicts least
 * recently used expired files while over maxSize, and rewrites the journal when a write failed or
 * too many redundant lines have built up.
 */
package com.opensource.svgaplayer.disk

import android.os.SystemClock
import androidx.annotation.WorkerThread
import com.lanlatix.frame.util.runOnUiThread
import app.log2.Logger2
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.appendingSink
import okio.buffer
import okio.sink
import okio.source
import app.threading.NamedThreadFactory
import com.lanlatix.frame.util.FileUtils
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * dir is the directory whose files are tracked, and strategy supplies maxSize in bytes and maxAge
 * in milliseconds for trimming.
 */
class DiskLruCache(
    dir: File,
    strategy: CacheLimits
) {

    companion object {
        /**
         * With a core size of 0, a maximum of 1 and an unbounded queue, at most one thread runs,
         * and it exits after 10 seconds idle. It is shared by every instance, so all cache tasks
         * run one at a time in submission order.
         */
        @JvmField
        val executor: ThreadPoolExecutor = ThreadPoolExecutor(
            0,
            1,
            10L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(),
            NamedThreadFactory("svga_disk_thread", Thread.NORM_PRIORITY)
        )

        /**
         * A null descriptor, or one with a null path, throws at path!!; a missing config falls
         * back to DefaultCacheLimits.
         */
        fun create(descriptor: CacheDescriptor?): DiskLruCache {
            val path = descriptor?.path
            val config = descriptor?.config ?: DefaultCacheLimits()
            return DiskLruCache(path!!, config)
        }

        /**
         * Journal sink that marks the journal for a rebuild when a write fails.
         */
        private class FaultHidingSource(source: Sink, private val cache: DiskLruCache) : FaultTolerantSink(source) {
            /**
             * Sets journalRebuildRequired, so the next cleanup run rewrites the journal from the
             * in-memory index.
             */
            override fun handleError(e: IOException) {
                cache.journalRebuildRequired = true
            }
        }
    }

    private val directory: File = dir
    private val strategy: CacheLimits = strategy

    /**
     * Listeners are called on the UI thread with each key that trimToSize evicts.
     */
    private val deleteListeners = mutableListOf<DeleteListener>()

    /**
     * Written on the executor thread and checked at the start of initialize, so a repeated call
     * does nothing.
     */
    @Volatile
    private var initialized: Boolean = false

    /**
     * Total bytes of indexed files. It is adjusted on each insert, delete and eviction, and summed
     * again by recomputeSize after loading.
     */
    private var size: Long = 0L
    /**
     * Counts journal lines beyond one per live entry; needsCompaction compares it with the entry
     * count.
     */
    private var redundantOpCount = 0

    private var journalRebuildRequired = false
    private var mostRecentTrimFailed = false

    /**
     * Access order is on (true), so get and put move a key to the end, and iteration starts at the
     * least recently used entry. containsKey does not reorder.
     */
    private val lruEntries = LinkedHashMap<String, Entry?>(0, 0.75f, true)

    private val journalFile = File(directory, "s_journal")
    /**
     * The rebuilt journal is written here first and then renamed over journalFile.
     */
    private val journalFileTmp = File(directory, "s_journal.tmp")
    /**
     * Holds the previous journal during the rename swap; initialize promotes it if journalFile is
     * missing.
     */
    private val journalFileBackup = File(directory, "s_journal.bkp")

    /**
     * initialize is queued first, so later insert, apply and delete tasks see a loaded index.
     */
    init {
        if (!directory.exists()) {
            directory.mkdirs()
        }

        execute { initialize() }
    }

    private fun dispatchDeleted(key: String) {
        deleteListeners.forEach {
            it.onDeleted(key)
        }
    }

    /**
     * Compacts only when both limits hold. For example, 2500 redundant lines with 2000 entries
     * qualifies, but 2500 redundant lines with 3000 entries does not.
     */
    private fun needsCompaction(): Boolean {
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size
    }

    fun log(format: String, vararg args: Any?) {
        Logger2.e("DiskLruCache", String.format("[%s]%s", directory.name, String.format(format, *args)))
    }

    /**
     * If the journal has vanished, it is recreated from the directory files and the size is
     * resummed before appending. Write errors on the returned sink flag a journal rebuild.
     */
    fun openJournalWriter(): BufferedSink {
        if (!journalFile.exists()) {
            log("error:journal file not exists, initFromFiles")
            initJournalFromFiles()
            recomputeSize()
        }
        val sink = journalFile.appendingSink()
        return FaultHidingSource(sink, this).buffer()
    }

    fun notifyDeleted(key: String) {
        log("notifyDeleted key:%s", key)
        runOnUiThread {
            dispatchDeleted(key)
        }
    }

    /**
     * Null map values count as 0 bytes.
     */
    fun recomputeSize() {
        size = 0L
        lruEntries.values.forEach {
            size += it?.size ?: 0L
        }
    }

    /**
     * Any IOException thrown here, including a bad header or a malformed line, makes initialize
     * fall back to initJournalFromFiles.
     */
    @WorkerThread
    fun readJournal() {
        log("readJournal")
        var source: BufferedSource? = null
        try {
            source = journalFile.source().buffer()
            val magic = source.readUtf8LineStrict()
            val version = source.readUtf8LineStrict()
            val appVersionString = source.readUtf8LineStrict()
            // A header mismatch throws, so initialize rebuilds the index from the directory files.
            if ("DiskLruCache" != magic || "1" != version || "" != appVersionString) {
                throw IOException("unexpected journal header")
            }

            var lineCount = 0
            // readUtf8LineStrict throws EOFException when no newline-terminated line remains,
            // which ends the loop.
            while (true) {
                try {
                    val line = source.readUtf8LineStrict()
                    processJournalLine(line)
                    lineCount++
                } catch (e: EOFException) {
                    break
                }
            }

            // Lines that did not end as a live entry are redundant. For example, 10 lines leaving
            // 7 entries gives 3.
            redundantOpCount = lineCount - lruEntries.size
            // Leftover bytes after EOF mean the last line was cut off before its newline, so the
            // journal is rejected.
            if (!source.exhausted()) {
                throw IOException("readJournal source exhausted")
            }
        } finally {
            FileUtils.closeQuietly(source)
        }
    }

    /**
     * The explicit key length allows keys that contain spaces. Trace "INSERT 3 abc 1700 42":
     * firstSpace=6, keyLen=3 from indices 7–8, key=substring(9,12)="abc", keyLenPos=13,
     * sizePos=17, curTime=1700, and size "42" is read from index 18.
     */
    @Throws(IOException::class)
    @WorkerThread
    fun processJournalLine(line: String) {
        val firstSpace = line.indexOf(' ')
        if (firstSpace == -1) {
            throw IOException("unexpected journal line: $line")
        }
        val keyStart = firstSpace + 1
        var keyLenPos = line.indexOf(' ', keyStart)

        val keyLen: Int
        try {
            keyLen = line.substring(keyStart, keyLenPos).toInt()
        } catch (e: NumberFormatException) {
            throw IOException("unexpected key len")
        } catch (e: StringIndexOutOfBoundsException) {
            throw IOException("string index out of bounds")
        }
        val key: String
        try {
            val startPos = keyLenPos + 1
            keyLenPos += keyLen + 1
            val tempKeyLenPos = keyLenPos + 1
            key = line.substring(startPos, keyLenPos)
            keyLenPos = tempKeyLenPos
        } catch (e: StringIndexOutOfBoundsException) {
            throw IOException("string index out of bounds")
        }
        var sizePos = line.indexOf(' ', keyLenPos)
        val curTime: Long
        try {
            // APPLY and DELETE lines have no size field, so the time runs to the end of the line.
            curTime = if (sizePos == -1) {
                line.substring(keyLenPos).toLong()
            } else {
                line.substring(keyLenPos, sizePos).toLong()
            }
        } catch (e: NumberFormatException) {
            throw IOException("unexpected time")
        } catch (e: StringIndexOutOfBoundsException) {
            throw IOException("string index out of bounds")
        }
        // Keys whose file is no longer on disk are skipped for every operation, so the replay
        // never indexes a missing file.
        if (!FileUtils.exists(File(directory, key))) {
            return
        }
        if (firstSpace == 6 && line.startsWith("DELETE")) {
            lruEntries.remove(key)
            return
        }
        // The map lookup in access order moves the key to the end, so the replay order becomes the
        // recency order.
        var entry: Entry? = lruEntries[key]
        if (entry == null) {
            entry = Entry(key, curTime)
            lruEntries[key] = entry
        }
        entry.lastModifyTime = curTime

        // Only INSERT lines set the size; APPLY keeps the size it already had.
        if (sizePos != -1 && firstSpace == 6 && line.startsWith("INSERT")) {
            var subPos = sizePos + 1
            val size: String
            try {
                size = line.substring(subPos)
                entry.setSizeFromString(size)
            } catch (e: StringIndexOutOfBoundsException) {
                throw IOException("string index out of bounds")
            }
        }
    }

    /**
     * Writes the header and one INSERT per live entry, oldest first, to the temp file. The current
     * journal is renamed to backup, the temp file becomes the journal, and the backup is deleted.
     * If openSink yields null, it returns with nothing changed.
     */
    @WorkerThread
    fun rebuildJournal() {
        log("rebuildJournal")
        val sink = FileUtils.openSink(journalFileTmp) ?: return
        val writer = sink.buffer() ?: return

        try {
            writer.writeUtf8("DiskLruCache").writeByte('\n'.toInt())
            writer.writeUtf8("1").writeByte('\n'.toInt())
            writer.writeByte('\n'.toInt())

            for (entry in lruEntries.values) {
                if (entry == null) {
                    continue
                }
                writer.writeUtf8("INSERT").writeByte(' '.toInt()).writeUtf8("" + entry.key.length)
                    .writeByte(' '.toInt()).writeUtf8(entry.key).writeByte(' '.toInt())
                    .writeDecimalLong(entry.lastModifyTime).writeByte(' '.toInt())
                    .writeDecimalLong(entry.size).writeByte('\n'.toInt())
            }
        } finally {
            writer.close()
        }

        // Between these renames, only the backup may exist; initialize renames it back if the
        // journal is missing.
        if (FileUtils.exists(journalFile)) {
            FileUtils.rename(journalFile, journalFileBackup)
        }
        FileUtils.rename(journalFileTmp, journalFile)
        FileUtils.delete(journalFileBackup)

        journalRebuildRequired = false
    }

    /**
     * Called from trimToSize with its live iterator. Removal goes through iterator.remove, so the
     * iteration is not invalidated.
     */
    fun removeEntry(entry: Entry, iterator: MutableIterator<MutableMap.MutableEntry<String, Entry?>>) {
        log("removeEntry key:$entry")
        val curTime = System.currentTimeMillis()
        var journalWriter: BufferedSink? = null
        try {
            journalWriter = openJournalWriter()
            FileUtils.delete(File(directory, entry.key))
            size -= entry.size
            redundantOpCount++
            journalWriter.writeUtf8("DELETE").writeByte(' '.toInt()).writeUtf8("" + entry.key.length)
                .writeByte(' '.toInt())
                .writeUtf8(entry.key).writeByte(' '.toInt())
                .writeDecimalLong(curTime).writeByte('\n'.toInt())
            journalWriter.flush()
            iterator.remove()
            notifyDeleted(entry.key)
        } catch (e: IOException) {
        } finally {
            FileUtils.closeQuietly(journalWriter)
        }
    }

    /**
     * Walks from the least recently used entry while the total exceeds maxSize. It stops at the
     * first entry that is not yet expired; for example, with maxAge 1000 an entry touched 400 ms
     * ago ends the trim.
     */
    fun trimToSize() {
        log("trimToSize curSize:%d, maxSize:%d", size, strategy.maxSize)
        val iterator = lruEntries.entries.iterator()
        while (size > strategy.maxSize && iterator.hasNext()) {
            val entry = iterator.next().value ?: continue
            val newTime = System.currentTimeMillis()
            if (newTime - entry.lastModifyTime <= strategy.maxAge) {
                log(
                    "trim skip %s because not expired",
                    entry.key
                )
                break
            }
            removeEntry(entry, iterator)
        }
    }

    /**
     * Marks an existing key as used: it logs an APPLY line and refreshes its time. The
     * lruEntries[key] read moves the key to the most recent end.
     */
    fun apply(key: String) {
        log("apply key:%s", key)
        execute {
            if (!lruEntries.containsKey(key)) {
                return@execute
            }

            val curTime = System.currentTimeMillis()
            var journalWriter: BufferedSink? = null
            try {
                journalWriter = openJournalWriter()
                journalWriter.writeUtf8("APPLY")
                    .writeByte(' '.toInt())
                    .writeUtf8("" + key.length)
                    .writeByte(' '.toInt())
                    .writeUtf8("" + key)
                    .writeByte(' '.toInt())
                    .writeDecimalLong(curTime)
                    .writeByte('\n'.toInt())
                journalWriter.flush()
                val oldEntry = lruEntries[key] ?: return@execute

                oldEntry.lastModifyTime = curTime
                lruEntries[key] = oldEntry
                // The key's earlier lines are now superseded, so one more redundant line is
                // counted.
                redundantOpCount++

                scheduleCleanup()
            } catch (e: IOException) {
            } finally {
                FileUtils.closeQuietly(journalWriter)
            }
        }
    }

    /**
     * Trims first, so the rebuilt journal lists only the entries that remain. After a rebuild the
     * journal has exactly one line per entry, so the counter restarts at 0.
     */
    private val cleanupRunnable: () -> Unit = {
        trimToSize()
        try {
            if (journalRebuildRequired || needsCompaction()) {
                rebuildJournal()
                redundantOpCount = 0
            }
        } catch (e: IOException) {
            mostRecentTrimFailed = true
        }
    }

    fun scheduleCleanup() {
        execute(cleanupRunnable)
    }

    /**
     * Drops the key from the index and the size total, and logs a DELETE line. The file itself is
     * not removed here, and listeners are not notified.
     */
    fun delete(key: String) {
        log("delete key:%s", key)
        execute {
            if (!lruEntries.containsKey(key)) {
                return@execute
            }

            val oldEntry = lruEntries[key] ?: return@execute

            val curTime = System.currentTimeMillis()
            var journalWriter: BufferedSink? = null
            try {
                journalWriter = openJournalWriter()
                journalWriter.writeUtf8("DELETE")
                    .writeByte(' '.toInt())
                    .writeUtf8("" + key.length)
                    .writeByte(' '.toInt())
                    .writeUtf8("" + key)
                    .writeByte(' '.toInt())
                    .writeDecimalLong(curTime)
                    .writeByte('\n'.toInt())
                journalWriter.flush()

                size -= oldEntry.size
                lruEntries.remove(key)
                redundantOpCount++

                scheduleCleanup()
            } catch (e: IOException) {
            } finally {
                FileUtils.closeQuietly(journalWriter)
            }
        }
    }

    /**
     * Every queued task, from all instances, runs on the single executor thread in FIFO order.
     */
    private fun execute(task: () -> Unit) {
        executor.execute {
            runTask(task)
        }
    }

    private fun runTask(task: () -> Unit) {
        task.invoke()
    }

    /**
     * Returns the path whether or not the file exists; getExistingFile returns null for a missing
     * file.
     */
    fun getFile(key: String): File {
        return File(directory, key)
    }

    fun getDirectoryPath(): File {
        return directory
    }

    fun getExistingFile(key: String): File? {
        val file = File(directory, key)
        if (!file.exists()) {
            return null
        }
        return file
    }

    /**
     * Rebuilds the index from the files on disk and writes a matching journal through the same
     * temp, backup and rename swap as rebuildJournal. An IOException flags a later rebuild.
     */
    fun initJournalFromFiles() {
        log("initJournalFromFiles")
        var journalWriter: BufferedSink? = null
        try {
            this.lruEntries.clear()
            val sink = journalFileTmp.sink()
            val writer = sink.buffer()
            journalWriter = writer
            writer.writeUtf8("DiskLruCache").writeByte('\n'.toInt())
            writer.writeUtf8("1").writeByte('\n'.toInt())
            writer.writeByte('\n'.toInt())
            val entries = mutableListOf<Entry>()
            val files = directory.listFiles()
            // An empty or null listing returns before the swap, with the index left empty.
            if (files.isNullOrEmpty()) {
                return
            }

            for (file in files) {
                // Excludes the journal, temp and backup files, whose names all contain "journal".
                if (file.isFile && !file.name.contains("journal")) {
                    entries.add(Entry(file.name, file.lastModified(), FileUtils.getFileSize(file)))
                }
            }

            // Sorting by lastModified puts the oldest files first, so they become the least
            // recently used in the access-ordered map.
            entries.sort()

            for (entry in entries) {
                writer.writeUtf8("INSERT").writeByte(' '.toInt()).writeUtf8("" + entry.key.length)
                    .writeByte(' '.toInt()).writeUtf8(entry.key).writeByte(' '.toInt())
                    .writeDecimalLong(entry.lastModifyTime).writeByte(' '.toInt())
                    .writeDecimalLong(entry.size).writeByte('\n'.toInt())
                this.lruEntries[entry.key] = entry
            }
            this.redundantOpCount = 0
            if (FileUtils.exists(this.journalFile)) {
                FileUtils.rename(this.journalFile, this.journalFileBackup)
            }
            FileUtils.rename(this.journalFileTmp, this.journalFile)
            FileUtils.delete(this.journalFileBackup)
            this.journalRebuildRequired = false
        } catch (e: IOException) {
            log("initJournalFromFiles exception")
            this.journalRebuildRequired = true
        } finally {
            FileUtils.closeQuietly(journalWriter)
        }
    }

    /**
     * Runs once on the executor thread. It resolves backups, loads the index from the journal or
     * from the files, and computes size before any queued mutation runs.
     */
    @WorkerThread
    fun initialize() {
        if (initialized) return
        log("initialize start %s", SystemClock.elapsedRealtime())
        try {
            // If both files exist, the backup is a leftover from a finished swap and is deleted.
            // If only the backup exists, it becomes the journal.
            if (FileUtils.exists(journalFileBackup)) {
                if (FileUtils.exists(journalFile)) {
                    FileUtils.delete(journalFileBackup)
                } else {
                    FileUtils.rename(journalFileBackup, journalFile)
                }
            }
        } catch (e: IOException) {
            log("rename backup file failed")
        }

        var isSuccess = false
        if (FileUtils.exists(journalFile)) {
            try {
                readJournal()
                isSuccess = true
            } catch (e: Exception) {
                Logger2.e("DiskLruCache", "read journal failed failed dir = ${directory.name}")
            }
        }

        if (!isSuccess) {
            initJournalFromFiles()
        }

        recomputeSize()

        initialized = true

        log("initialize end %s", SystemClock.elapsedRealtime())
    }

    /**
     * Reads the file's size when the task runs, not when insert is called. Re-inserting a key
     * subtracts the old size and counts one redundant line, and the new Entry goes to the most
     * recent end.
     */
    fun insert(key: String) {
        log("insert key:%s", key)
        execute {
            val curTime = System.currentTimeMillis()
            val fileSize = FileUtils.getFileSize(File(directory, key))
            var journalWriter: BufferedSink? = null
            try {
                journalWriter = openJournalWriter()
                journalWriter.writeUtf8("INSERT")
                    .writeByte(' '.toInt())
                    .writeUtf8("" + key.length)
                    .writeByte(' '.toInt())
                    .writeUtf8(key)
                    .writeByte(' '.toInt())
                    .writeDecimalLong(curTime)
                    .writeByte(' '.toInt())
                    .writeDecimalLong(fileSize)
                    .writeByte('\n'.toInt())
                journalWriter.flush()

                if (lruEntries.containsKey(key)) {
                    size -= lruEntries[key]?.size ?: 0L
                    redundantOpCount++
                }
                this.size += fileSize
                lruEntries[key] = Entry(key, curTime, fileSize)
                scheduleCleanup()
            } catch (e: IOException) {
            } finally {
                FileUtils.closeQuietly(journalWriter)
            }
        }
    }

    /**
     * compareTo orders entries by lastModifyTime ascending, and equal times compare as 0.
     * initJournalFromFiles sorts with it.
     */
    class Entry constructor(
        val key: String,
        var lastModifyTime: Long,
        var size: Long = 0
    ) : Comparable<Entry> {

        override fun compareTo(o: Entry): Int {
            return if (o.lastModifyTime == lastModifyTime) {
                0
            } else {
                if (o.lastModifyTime > lastModifyTime) -1 else 1
            }
        }

        override fun toString(): String {
            return "Entry{key='$key', lastModifyTime=$lastModifyTime, size=$size}"
        }

        /**
         * Turns a NumberFormatException into an IOException, so readJournal rejects the journal as
         * it does other malformed lines.
         */
        fun setSizeFromString(str: String) {
            try {
                this.size = str.toLong()
            } catch (e: NumberFormatException) {
                throw IOException("unexpected size $str")
            }
        }
    }

    interface DeleteListener {
        fun onDeleted(key: String)
    }

}
