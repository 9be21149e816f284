/*
 * Declares a provider whose getName result is its key in CertificateProviderRegistry.
 */
package security.cert;

public interface CertificateProvider {
    String getName();
}
