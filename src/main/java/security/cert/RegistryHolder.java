/*
 * Builds its single instance eagerly from CertificateStore.getInstance(), so it holds the same
 * store that ProviderHolder gets.
 */
package security.cert;

import com.google.common.annotations.VisibleForTesting;

public final class RegistryHolder {
    public static final RegistryHolder instance = new RegistryHolder(CertificateStore.getInstance());
    public final CertificateStore registry;

    @VisibleForTesting
    public RegistryHolder(CertificateStore registry) {
        this.registry = registry;
    }

    public static RegistryHolder getInstance() {
        return instance;
    }

}
