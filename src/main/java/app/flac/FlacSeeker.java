/*
 * Seeks within a FLAC stream by binary search over byte positions, using sample numbers in place
 * of timestamps. FlacSeeker gives BinarySearchSeeker a converter from time to sample number and a
 * TimestampSeeker. At each probe, the TimestampSeeker peeks ahead to two frame headers, reads
 * their sample numbers and reports whether the target lies between, after or before them.
 */
package app.flac;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.FlacFrameReader;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.a_2;

import java.io.IOException;

public final class FlacSeeker extends BinarySearchSeeker {

  public FlacSeeker(
      FlacStreamMetadata metadata,
      int firstFramePosition,
      long inputLength,
      long lastFrameOffset) {
    // The search range runs from sample 0 to totalSamples. Narrowing stops once the byte range is
    // smaller than one minimal frame, never under 6 bytes.
    super(
        metadata::getSampleNumber,
        new TimestampSeeker(metadata, firstFramePosition),
        metadata.getDurationUs(),
        0L,
        metadata.totalSamples,
        inputLength,
        lastFrameOffset,
        metadata.getApproxBytesPerFrame(),
        Math.max(6, metadata.minFrameSize));
  }

  public static final class TimestampSeeker implements BinarySearchSeeker.TimestampSeeker {

    public final FlacStreamMetadata metadata;
    public final int firstFramePosition;
    /**
     * checkFrameHeaderFromPeek fills this when a header matches, and findSampleNumber reads it
     * straight after, so one instance serves one search at a time.
     */
    public final FlacFrameReader.SampleNumberHolder sampleNumberHolder;

    public TimestampSeeker(FlacStreamMetadata metadata, int firstFramePosition) {
      this.metadata = metadata;
      this.firstFramePosition = firstFramePosition;
      this.sampleNumberHolder = new FlacFrameReader.SampleNumberHolder();
    }

    @Override
    public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetSampleNumber)
        throws IOException {
      long searchPosition = input.getPosition();
      // Find the frame's sample number.
      long sampleNumberMin = findSampleNumber(input);
      long sampleNumberSearchStartPosition = input.getPeekPosition();

      // Skip at least one minimal frame and find the sample number of the following frame.
      input.advancePeekPosition(Math.max(6, metadata.minFrameSize));
      long sampleNumberMax = findSampleNumber(input);
      long sampleNumberSearchEndPosition = input.getPeekPosition();

      // Example: frames starting at samples 4096 and 8192 with a target of 5000 give a hit at the
      // first frame. A target of 9000 moves the search up to the second frame, and a target of
      // 1000 moves it down to where this probe began.
      if (sampleNumberMin <= targetSampleNumber && sampleNumberMax > targetSampleNumber) {
        return TimestampSearchResult.targetFoundResult(sampleNumberSearchStartPosition);
      } else if (sampleNumberMax <= targetSampleNumber) {
        return TimestampSearchResult.underestimatedResult(
            sampleNumberMax, sampleNumberSearchEndPosition);
      } else { // sampleNumberMin > targetSampleNumber
        return TimestampSearchResult.overestimatedResult(
            sampleNumberMin, searchPosition);
      }
    }

    @Override
    public void onSeekFinished() {
      a_2.a(this);
    }

    /**
     * Scans forward one byte at a time for a valid header, stopping 6 bytes short of the end. If
     * no header is found, it moves the peek position to the end and returns totalSamples, so the
     * probe counts as past the last frame.
     */
    public final long findSampleNumber(ExtractorInput input) throws IOException {
      // Find a frame.
      while (input.getPeekPosition() < input.getLength() - 6
          && !FlacFrameReader.checkFrameHeaderFromPeek(
              input, metadata, firstFramePosition, sampleNumberHolder)) {
        input.advancePeekPosition(/* length= */ 1);
      }

      if (input.getPeekPosition() < input.getLength() - 6) {
        return sampleNumberHolder.sampleNumber;
      }
      // No more frames.
      input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
      return metadata.totalSamples;
    }
  }
}
