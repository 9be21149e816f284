/*
 * Implements ExtractorsFactory by delegating createExtractors to a static call on AmrExtractor and
 * returning its array unchanged.
 */
package extractor;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.amr.AmrExtractor;

/**
 * Factory for AMR extractors.
 */
public final class AmrExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        return AmrExtractor.a();
    }

}
