/*
 * Skips up to count bytes of an InputStream and returns how many were actually skipped. The result
 * is below count only when the stream ends first.
 */
package util.core;

import java.io.IOException;
import java.io.InputStream;

import common.Checks;

public class StreamUtil
{
    static public long skipBytes(InputStream in, long count) throws IOException
    {
        Checks.checkNotNull(in);
        // A count of 0 never enters the loop and returns 0.
        Checks.checkArgument(count >= 0L);
        long skip;
        for(long remaining = count; remaining > 0L; remaining -= skip)
        {
            skip = in.skip(remaining);
            if(skip <= 0L)
            {
                // skip() made no progress: read one byte to tell end of stream apart
                if(in.read() == -1)
                {
                    // For example, with count 10, reaching the end while 3 bytes remain returns 7.
                    count -= remaining;
                    return count;
                }
                // The byte just read counts as one skipped byte, so the loop keeps moving even
                // when skip() returns 0.
                skip = 1L;
            }
        }
        return count;
    }
}
