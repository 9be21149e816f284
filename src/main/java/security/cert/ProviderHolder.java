/*
 * Builds its single instance eagerly at class initialization from CertificateStore.getInstance(),
 * so first use also creates the store and registry singletons.
 */
package security.cert;

import com.google.common.annotations.VisibleForTesting;

public final class ProviderHolder {
    public static final ProviderHolder instance = new ProviderHolder(CertificateStore.getInstance());
    public final CertificateStore registry;

    @VisibleForTesting
    public ProviderHolder(CertificateStore registry) {
        this.registry = registry;
    }

    public static ProviderHolder getInstance() {
        return instance;
    }

}
