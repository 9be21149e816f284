// Stand-in for Android's media provider (MediaStore, authority "media"), which Robolectric does not have.
// It answers MediaStore.Audio.Media queries with the audio files (.mp3, .aac, .wav) found under the
// emulated external storage, read when asked: the id is kept per path, the title is the file name,
// the length is read from a WAV file's header (0 for other files). Album queries answer no rows.
// MediaStore.Files queries by media type answer the storage's pictures (.jpg, .jpeg, .png, .gif) or
// videos (.mp4) with their path, modification time and size (a video's duration is 0).
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {

    private static final String[] AUDIO_COLUMNS = {
        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.DATA
    };

    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.contains("file")) return files(selectionArgs);
        if (!segments.contains("audio")) return null;
        if (!segments.contains("media")) return new MatrixCursor(projection != null ? projection : new String[] {MediaStore.Audio.Albums._ID});
        MatrixCursor cursor = new MatrixCursor(AUDIO_COLUMNS);
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        for (File file : files) {
            String path = file.getAbsolutePath();
            Long id = ids.get(path);
            if (id == null) {
                id = (long) ids.size() + 1;
                ids.put(path, id);
            }
            String name = file.getName();
            String title = name.substring(0, name.lastIndexOf('.'));
            cursor.addRow(new Object[] {id, 0L, "", "<unknown>", wavDurationMs(file), title, path});
        }
        return cursor;
    }

    private static final String[] FILE_COLUMNS = {
        MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Video.Media.DURATION, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MEDIA_TYPE
    };

    /** The pictures or videos of the storage, by the media type asked for (all of both when none is). */
    private Cursor files(String[] selectionArgs) {
        String type = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : null;
        boolean images = type == null || type.equals(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        boolean videos = type == null || type.equals(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        MatrixCursor cursor = new MatrixCursor(FILE_COLUMNS);
        List<File> found = new ArrayList<>();
        collectMedia(Environment.getExternalStorageDirectory(), found);
        for (File file : found) {
            boolean video = file.getName().toLowerCase().endsWith(".mp4");
            if (video ? !videos : !images) continue;
            String path = file.getAbsolutePath();
            Long id = ids.get(path);
            if (id == null) {
                id = (long) ids.size() + 1;
                ids.put(path, id);
            }
            int mediaType = video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            cursor.addRow(new Object[] {id, path, file.lastModified() / 1000, 0, file.length(), mediaType});
        }
        return cursor;
    }

    private static void collectMedia(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        java.util.Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                // Apps' own folders (Android/data) are not scanned, as on a device.
                if (!child.getName().equals("Android")) collectMedia(child, out);
            } else {
                String name = child.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")
                    || name.endsWith(".mp4")) out.add(child);
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        java.util.Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                String name = child.getName().toLowerCase();
                if (name.endsWith(".mp3") || name.endsWith(".aac") || name.endsWith(".wav")) out.add(child);
            }
        }
    }

    /** The length of a PCM WAV file from its header (byte rate and data size), else 0. */
    private static int wavDurationMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            in.readFully(head);
            if (!new String(head, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                || !new String(head, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) return 0;
            long byteRate = 0;
            byte[] chunk = new byte[8];
            while (in.getFilePointer() + 8 <= in.length()) {
                in.readFully(chunk);
                String id = new String(chunk, 0, 4, StandardCharsets.US_ASCII);
                long size = (chunk[4] & 0xFFL) | (chunk[5] & 0xFFL) << 8 | (chunk[6] & 0xFFL) << 16 | (chunk[7] & 0xFFL) << 24;
                if (id.equals("fmt ")) {
                    byte[] fmt = new byte[(int) size];
                    in.readFully(fmt);
                    byteRate = (fmt[8] & 0xFFL) | (fmt[9] & 0xFFL) << 8 | (fmt[10] & 0xFFL) << 16 | (fmt[11] & 0xFFL) << 24;
                } else if (id.equals("data")) {
                    return byteRate > 0 ? (int) (size * 1000 / byteRate) : 0;
                } else {
                    in.seek(in.getFilePointer() + size);
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
