// Stand-in for the Facebook SDK's InstrumentData: one crash report of the SDK's instrumentation, kept as a
// JSON file ("crash_log_<ms>.json" or "shield_log_<ms>.json") in the "instrument" folder of the app's cache
// directory until it is uploaded. The member names are those the code calls: g() saves the report, f() tells
// whether it holds a crash, a() deletes its file. Reports sort newest first.
package com.facebook.internal.instrument;

import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanlatix.frame.util.AppUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstrumentData implements Comparable<InstrumentData> {
    private static final String TAG = "InstrumentData";

    public enum Type {
        CrashReport("crash_log_"),
        CrashShield("shield_log_");

        private final String filePrefix;

        Type(String filePrefix) {
            this.filePrefix = filePrefix;
        }
    }

    @Nullable
    private final Type type;
    @Nullable
    private final String cause;
    @Nullable
    private final String stackTrace;
    private final long timestamp;
    private final String filename;

    private InstrumentData(@Nullable Type type, @Nullable String cause, @Nullable String stackTrace,
                           long timestamp, String filename) {
        this.type = type;
        this.cause = cause;
        this.stackTrace = stackTrace;
        this.timestamp = timestamp;
        this.filename = filename;
    }

    public static final class Builder {
        private Builder() {
        }

        public static InstrumentData build(@Nullable Throwable e, Type type) {
            long timestamp = System.currentTimeMillis();
            String cause = null;
            String stackTrace = null;
            if (e != null) {
                Throwable root = e;
                while (root.getCause() != null && root.getCause() != root) {
                    root = root.getCause();
                }
                cause = root.toString();
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                stackTrace = writer.toString();
            }
            return new InstrumentData(type, cause, stackTrace, timestamp, type.filePrefix + timestamp + ".json");
        }

        public static InstrumentData load(File file) {
            Type type = null;
            String cause = null;
            String stackTrace = null;
            long timestamp = 0L;
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                String typeName = json.optString("type", null);
                type = typeName == null ? null : Type.valueOf(typeName);
                cause = json.optString("reason", null);
                stackTrace = json.optString("callstack", null);
                timestamp = json.optLong("timestamp", 0L);
            } catch (IOException | JSONException | IllegalArgumentException e) {
                Log.w(TAG, "unreadable report " + file, e);
            }
            return new InstrumentData(type, cause, stackTrace, timestamp, file.getName());
        }
    }

    /** Saves the report to its file. */
    public void g() {
        if (!f()) {
            return;
        }
        File dir = reportDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, filename))) {
            out.write(toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "save failed", e);
        }
    }

    /** Whether the report holds a crash with its cause and stack. */
    public boolean f() {
        return type != null && stackTrace != null && cause != null && timestamp > 0;
    }

    /** Deletes the report's file. */
    public void a() {
        //noinspection ResultOfMethodCallIgnored
        new File(reportDir(), filename).delete();
    }

    @Override
    public int compareTo(@NonNull InstrumentData other) {
        return Long.compare(other.timestamp, timestamp);
    }

    @NonNull
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            if (type != null) json.put("type", type.name());
            if (cause != null) json.put("reason", cause);
            if (stackTrace != null) json.put("callstack", stackTrace);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
            // keys and values are plain strings and numbers
        }
        return json.toString();
    }

    private static File reportDir() {
        return new File(AppUtil.getAppContext().getCacheDir(), "instrument");
    }
}
