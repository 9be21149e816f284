/*
 * Keeps a size-bounded cache on disk, with one entry per key and valueCount files for each entry.
 * open rebuilds the entry table from the directory's files in order of modification time, then
 * trims it. get opens an entry's files for reading. edit hands out an Editor whose writes land in
 * .tmp files until commit renames them over the entry's files. remove deletes an entry's files.
 * All these paths share the entries map and the running size, and trimToSize evicts the least
 * recently used entries after open and after each commit.
 */
package app.sytetia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A size-bounded disk cache: each entry is {@code valueCount} files named {@code key.index} in the
 * directory. Reads and writes mark an entry as recently used; when the total size passes the
 * maximum, the least recently used entries are deleted. Writes go to a temporary file and only
 * replace the entry on {@link Editor#commit()}. The use order is rebuilt from the files' times when
 * the store is opened.
 */
public final class DiskLruStore {

    /**
     * load deletes any file ending with this suffix, so uncommitted writes never turn into
     * entries.
     */
    private static final String TMP_SUFFIX = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Maps each key to the total bytes of its value files. The third argument, true, makes
     * iteration follow access order with the eldest first, so get and put move a key to the end
     * and trimToSize evicts from the front.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Holds at most one open Editor per key, and trimToSize passes over any key found here.
     */
    private final Map<String, Editor> editing = new LinkedHashMap<>();
    /**
     * Holds the sum of all values in entries, kept in step by load, remove, completeEdit and
     * trimToSize.
     */
    private long size;
    private boolean closed;

    private DiskLruStore(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Rejects a non-positive size or count and creates the directory if needed. It then loads and
     * trims at once, so a directory already holding more than maxSize is cut down before first
     * use.
     */
    public static DiskLruStore open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruStore store = new DiskLruStore(directory, valueCount, maxSize);
        store.load();
        store.trimToSize();
        return store;
    }

    /**
     * Inserting files oldest first into the access-ordered map leaves the most recently modified
     * key last. A key seen again moves to the end, so its place is set by its newest file. For a
     * name like a.b.1 the key is a.b, the text before the last dot, and a name with no dot or
     * starting with one is skipped.
     */
    private void load() {
        File[] files = directory.listFiles();
        // listFiles gives null when the directory can't be listed, and the store then starts
        // empty.
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(TMP_SUFFIX)) {
                file.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0) {
                continue;
            }
            String key = name.substring(0, dot);
            Long current = entries.get(key);
            entries.put(key, (current == null ? 0L : current) + file.length());
            size += file.length();
        }
    }

    /**
     * The entries.get lookup counts as a use and moves the key to the most recent end. Each value
     * file is opened as its own stream, and if any is missing the streams already opened are
     * closed and null is returned, as for an unknown key. The caller owns the returned streams and
     * must close them.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(valueFile(key, i));
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            return null;
        }
        return new Snapshot(ins);
    }

    /**
     * Null while another edit of the same key is open.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        if (editing.containsKey(key)) {
            return null;
        }
        // The editor is registered before it is returned, so the key stays taken until it commits
        // or aborts. The entry itself is neither changed nor marked as used until commit.
        Editor editor = new Editor(key);
        editing.put(key, editor);
        return editor;
    }

    /**
     * Drops the entry and subtracts its recorded length from size, passing over value files that
     * are already absent. It returns false when the key had no entry.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        validateKey(key);
        Long length = entries.remove(key);
        if (length == null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
        }
        size -= length;
        return true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void close() {
        if (closed) {
            return;
        }
        // The editors are copied first because abort, through completeEdit, removes each one from
        // editing while the loop runs. Each abort deletes that editor's temporary files.
        for (Editor editor : new ArrayList<>(editing.values())) {
            editor.abort();
        }
        closed = true;
    }

    public synchronized long size() {
        return size;
    }

    /**
     * Runs under the store lock for both commit and abort. On abort, or after close, the temporary
     * files are deleted and nothing else changes. On commit, each index takes its .tmp file if one
     * was written, keeps the existing value file otherwise, and fails if neither exists. size then
     * changes by the difference: an entry of 40 bytes rewritten as 55 adds 15 before trimming.
     */
    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        // The editor is removed first so the key is free for a new edit and is no longer shielded
        // from eviction in trimToSize.
        editing.remove(editor.key);
        if (!success || closed) {
            for (int i = 0; i < valueCount; i++) {
                tmpFile(editor.key, i).delete();
            }
            return;
        }
        long length = 0;
        for (int i = 0; i < valueCount; i++) {
            File tmp = tmpFile(editor.key, i);
            File clean = valueFile(editor.key, i);
            if (tmp.exists()) {
                // The old file is deleted before the rename because File.renameTo may not replace
                // an existing file on every platform.
                if (clean.exists() && !clean.delete()) {
                    throw new IOException("failed to replace " + clean);
                }
                if (!tmp.renameTo(clean)) {
                    throw new IOException("failed to commit " + clean);
                }
            } else if (!clean.exists()) {
                throw new IOException("no value " + i + " for " + editor.key);
            }
            // Measured after the move, so an index left unwritten still counts its existing file.
            length += clean.length();
        }
        Long old = entries.put(editor.key, length);
        size += length - (old == null ? 0L : old);
        trimToSize();
    }

    /**
     * Walks from the least recently used entry and stops once size is within maxSize, passing over
     * keys being edited. With maxSize 100 and entries A=40, B=50 and C=30 in that order (size
     * 120), A is evicted and size drops to 80; if A is being edited, B goes instead, leaving 70.
     * Files are deleted after the loop, and only for keys taken out of the map.
     */
    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> iterator = entries.entrySet().iterator();
        List<String> evicted = new ArrayList<>();
        while (size > maxSize && iterator.hasNext()) {
            Map.Entry<String, Long> eldest = iterator.next();
            if (editing.containsKey(eldest.getKey())) {
                continue;
            }
            size -= eldest.getValue();
            evicted.add(eldest.getKey());
            iterator.remove();
        }
        for (String key : evicted) {
            for (int i = 0; i < valueCount; i++) {
                valueFile(key, i).delete();
            }
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File tmpFile(String key, int index) {
        return new File(directory, key + "." + index + TMP_SUFFIX);
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /**
     * Keys become file names in the directory, so slashes, spaces and line breaks are refused. A
     * dot is allowed, and load splits a name on its last dot.
     */
    private static void validateKey(String key) {
        if (key == null || key.isEmpty() || key.contains("/") || key.contains(" ")
                || key.contains("\n") || key.contains("\r")) {
            throw new IllegalArgumentException("keys must not be empty or contain '/', spaces or newlines: \"" + key + "\"");
        }
    }

    /**
     * Used when get gives up partway; it skips slots that were never opened and ignores failures
     * to close.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The values of one entry as it was when read.
     */
    public final class Snapshot {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        /**
         * Returns the same stream on every call, so reading it twice continues where the last read
         * stopped. index must be below valueCount.
         */
        public InputStream getInputStream(int index) {
            return ins[index];
        }
    }

    /**
     * Writes the values of one entry; nothing changes until {@link #commit()}.
     */
    public final class Editor {
        private final String key;
        /**
         * Set by the first commit or abort; after that, commit and abort return at once and
         * newOutputStream throws.
         */
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        /**
         * Each call opens the index's .tmp file afresh and truncates anything written to it
         * before. An index never written keeps its current value file at commit.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruStore.this) {
                if (done) {
                    throw new IllegalStateException("edit already finished");
                }
                return new FileOutputStream(tmpFile(key, index));
            }
        }

        /**
         * done is set before completeEdit, so a commit that throws is not run again, and the key
         * has already been freed.
         */
        public void commit() throws IOException {
            if (done) {
                return;
            }
            done = true;
            completeEdit(this, true);
        }

        /**
         * Does nothing after a commit or an earlier abort, and I/O errors while cleaning up are
         * dropped.
         */
        public void abort() {
            if (done) {
                return;
            }
            done = true;
            try {
                completeEdit(this, false);
            } catch (IOException ignored) {
            }
        }
    }
}
