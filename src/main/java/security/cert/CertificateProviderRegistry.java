/*
 * Keeps certificate providers keyed by name, in insertion order. The shared instance is created
 * lazily under the class lock and starts with the file_watcher provider. Instances built directly
 * with the constructor start empty.
 */
package security.cert;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import java.util.LinkedHashMap;

public final class CertificateProviderRegistry {
    public static CertificateProviderRegistry instance;

    public final LinkedHashMap<String, CertificateProvider> providers = new LinkedHashMap<>();

    @VisibleForTesting
    public CertificateProviderRegistry() {
    }

    public static synchronized CertificateProviderRegistry getInstance() {
        if (instance == null) {
            instance = new CertificateProviderRegistry();
            instance.register(new FileWatcherCertificateProvider());
        }
        return instance;
    }

    /**
     * A null provider throws NullPointerException. A provider whose name is already present
     * replaces the old one but keeps that entry's original place in iteration order.
     */
    public synchronized void register(CertificateProvider certificateProviderProvider) {
        Preconditions.checkNotNull(certificateProviderProvider, "certificateProviderProvider");
        this.providers.put(certificateProviderProvider.getName(), certificateProviderProvider);
    }
}
