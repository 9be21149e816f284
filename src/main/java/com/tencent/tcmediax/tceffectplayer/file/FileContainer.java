/*
 * Holds a path and its File, checking at construction that the path is a readable regular file;
 * fileHandle starts null and is not opened here.
 */
package com.tencent.tcmediax.tceffectplayer.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class FileContainer {
    public File file;

    public RandomAccessFile fileHandle = null;
    public String path;

    public FileContainer(String path) throws FileNotFoundException {
        this.path = path;
        file = new File(path);

        // Missing paths, directories and unreadable files all fail construction.
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            throw new FileNotFoundException("Unable to read file: " + path);
        }
    }

    @Override
    public String toString() {
        return "FileContainer@" + Integer.toHexString(this.hashCode()) + " path:" + path;
    }
}
