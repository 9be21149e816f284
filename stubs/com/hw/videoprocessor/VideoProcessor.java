// Stand-in for VideoProcessor (com.hw.videoprocessor), the MediaCodec video transcoder used to shrink videos
// before upload. The JVM has no MediaCodec, so process() fails with an IOException and callers take their own
// failure path (keeping the original video).
package com.hw.videoprocessor;

import android.content.Context;

import java.io.IOException;

public class VideoProcessor {
    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private int outWidth;
        private int outHeight;
        private int bitrate;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public void process() throws Exception {
            throw new IOException("No video encoder available to transcode " + input + " to " + output);
        }
    }
}
