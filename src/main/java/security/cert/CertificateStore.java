/*
 * Pairs the provider registry with a SharedCache that loads through the inner CacheLoader. The
 * shared instance is created lazily under the class lock, and its first creation also creates the
 * registry singleton with its default provider.
 */
package security.cert;

import cache.SharedCache;
import com.google.common.annotations.VisibleForTesting;

import java.util.logging.Logger;

public final class CertificateStore {
    public static final Logger logger = Logger.getLogger(CertificateStore.class.getName());
    public static CertificateStore instance;
    public final CertificateProviderRegistry registry;
    public final SharedCache<Object, Object> cache;

    @VisibleForTesting
    public CertificateStore(CertificateProviderRegistry registry) {
        this.registry = registry;
        this.cache = new SharedCache<>(new CacheLoader());
    }

    public static synchronized CertificateStore getInstance() {
        if (instance == null) {
            instance = new CertificateStore(CertificateProviderRegistry.getInstance());
        }
        return instance;
    }

    /**
     * Declared as an inner class rather than a static one, so each loader belongs to the store
     * that built it.
     */
    public final class CacheLoader implements SharedCache.Loader<Object, Object> {
    }

}
