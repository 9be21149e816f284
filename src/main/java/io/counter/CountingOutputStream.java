/*
 * Discards every byte written and only counts them, so callers can measure how much output a
 * writer produces.
 */
package io.counter;

import androidx.annotation.NonNull;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    public long getCount() {
        return count;
    }

    @Override
    public void write(int data) {
        count++;
    }

    @Override
    public void write(byte[] data) {
        count += data.length;
    }

    @Override
    public void write(@NonNull byte[] data, int offset, int length) {
        // Rejects a range outside the array before counting. The check (offset + length) < 0
        // catches int overflow, e.g. offset 1 with length Integer.MAX_VALUE.
        if (offset < 0 || offset > data.length || length < 0
                || (offset + length) > data.length || (offset + length) < 0) {
            throw new IndexOutOfBoundsException();
        } else {
            count += length;
        }
    }
}
