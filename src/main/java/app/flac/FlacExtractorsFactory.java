/*
 * Supplies FLAC extractors to a Media3 player by implementing ExtractorsFactory. Every override
 * forwards to a static helper and returns that helper's result unchanged, passing this factory
 * along wherever the helper takes it, so the factory keeps no state of its own.
 */
package app.flac;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.f;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

/**
 * Factory that creates extractors for FLAC bitstreams.
 */
public final class FlacExtractorsFactory implements ExtractorsFactory {

  @Override
  public Extractor[] createExtractors() {
    return FlacExtractor.a();
  }

  @Override
  public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
    return f.b(this, enabled);
  }

  @Override
  public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
    return f.c(this, factory);
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    return f.a(this, uri, responseHeaders);
  }
}
