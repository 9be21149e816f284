package cmcd;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;

import java.util.UUID;

public final class CmcdConfigs {
    // Reads the library's default factory so it is initialized together with this class.
    static {
        CmcdConfiguration.Factory defaultFactory = CmcdConfiguration.Factory.DEFAULT;
    }

    /**
     * Each call gets a fresh random session id, so two configurations for the same item never
     * share one; a null mediaId becomes an empty content id.
     */
    public static CmcdConfiguration createConfiguration(MediaItem mediaItem) {
        return new CmcdConfiguration(UUID.randomUUID().toString(), mediaItem.mediaId == null ? "" : mediaItem.mediaId, new CmcdConfiguration.RequestConfig() {});

    }
}
