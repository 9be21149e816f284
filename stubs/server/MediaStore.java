/*
 * Stand-in for the app's media store (the CDN at AliyunOssConfig.bucketHost, whose files are the maker's art), which
 * cannot be had: an HTTPS server on loopback with a certificate of its own for that host, reached as through a proxy
 * of this machine (CONNECT, then TLS). Its files are placeholders for the art the app's code names and downloads
 * itself: the single PK result's backgrounds and its cry, each a blank SVGA as large as the dialog, and the wedding red
 * packet's opening video, an MP4 of no frames (its file type box only). Anything else is not found.
 */
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.security.cert.X509Certificate;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class MediaStore {

    /** An MP4 that holds its file type box only ("isom"): no track, no frame. */
    private static final byte[] EMPTY_MP4 = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};

    private final MockWebServer web = new MockWebServer();
    private final HeldCertificate certificate;

    private MediaStore(String host) {
        certificate = new HeldCertificate.Builder().addSubjectAlternativeName(host).build();
        web.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) return new MockResponse();
                String path = request.getPath() == null ? "" : request.getPath();
                try {
                    if (path.matches("/activity/pk/(pk_result_(win|lose|draw)_dialog|single_pk_cry)\\.svga")) {
                        return new MockResponse().setBody(new Buffer().write(EmotionApi.blankSvga(375f, 20)));
                    }
                    if (path.equals("/big_img/cp/cp_wedding_red_packet.mp4")) return new MockResponse().setBody(new Buffer().write(EMPTY_MP4));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
                return new MockResponse().setResponseCode(404);
            }

            /** Each connection starts with its CONNECT, after which it turns to TLS. */
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
    }

    /** Starts the store for [host] on a free port of this machine. */
    public static MediaStore start(String host) throws IOException {
        MediaStore store = new MediaStore(host);
        store.web.start(InetAddress.getLoopbackAddress(), 0);
        return store;
    }

    public int port() {
        return web.getPort();
    }

    /** The certificate a device trusts to reach the store. */
    public X509Certificate certificate() {
        return certificate.certificate();
    }
}
