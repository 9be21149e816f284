/*
 * Registers under the name file_watcher and keeps three injected dependencies. The no-argument
 * constructor fills them with the AbstractSingleton instance, the DefaultFilter instance and
 * m2_2.a. The second constructor, exposed for testing, takes them directly.
 */
package security.cert;

import com.google.common.annotations.VisibleForTesting;

import io.grpc.internal.m2_2;

public final class FileWatcherCertificateProvider implements CertificateProvider {
    public final AbstractSingleton holder;
    public final m2_2 clock;
    public final DefaultFilter filter;

    public FileWatcherCertificateProvider() {
        this(AbstractSingleton.getInstance(), DefaultFilter.getInstance(), m2_2.a);
    }

    @Override
    public String getName() {
        return "file_watcher";
    }

    @VisibleForTesting
    public FileWatcherCertificateProvider(AbstractSingleton holder, DefaultFilter filter, m2_2 clock) {
        this.holder = holder;
        this.filter = filter;
        this.clock = clock;

    }

    /**
     * Has one shared anonymous instance created at class initialization, and getInstance always
     * returns it.
     */
    public abstract static class DefaultFilter {
        public static final DefaultFilter instance = new DefaultFilter() {
        };

        public static DefaultFilter getInstance() {
            return instance;
        }

    }
}
