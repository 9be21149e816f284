/*
 * Recursive file-system helpers. A directory tree is copied file by file using NIO channel
 * transfers. A tree is deleted depth-first, so each directory is already empty when its own delete
 * runs.
 */
package com.tencent.tcmediax.b;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    public static void copyDirectory(File source, File dest) {
        if (!dest.exists()) {
            dest.mkdirs();
        }
        for (String child : source.list()) {
            File srcChild = new File(source, child);
            File desChild = new File(dest, child);
            if (srcChild.isDirectory()) {
                copyDirectory(srcChild, desChild);
            } else {
                copyFile(srcChild, desChild);
            }
        }
    }

    public static void copyFile(File source, File dest) {
        try (FileInputStream in = new FileInputStream(source);
             FileOutputStream out = new FileOutputStream(dest)) {
            FileChannel inChannel = in.getChannel();
            // The whole source length is transferred from position 0, and the destination was
            // truncated when it was opened.
            out.getChannel().transferFrom(inChannel, 0, inChannel.size());
        } catch (IOException e) {
            // IO failures surface as unchecked exceptions, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    public static boolean deleteRecursively(File del) {
        if (del.isDirectory()) {
            String[] children = del.list();
            if (children != null) {
                for (String child : children) {
                    // Stops at the first child that cannot be deleted and returns false, leaving
                    // that child, any later children and the parent in place.
                    if (!deleteRecursively(new File(del, child))) {
                        return false;
                    }
                }
            }
        }
        // Removes a file or an emptied directory; a path that does not exist also yields false.
        return del.delete();
    }
}
