package server;

import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The object store (uploads): the temporary credentials the app's storage client asks the app's server for
 * (oss/federation_token), and the store itself, which the client reaches as through a proxy of this machine (its
 * request line names the store's host, bucket.endpoint). A put signed with live credentials of that bucket is kept
 * as a file, objects/bucket/key beside the state file; a get hands the file out to anyone who has its address.
 */
final class OssApi {

    /** Credentials given to an account for one bucket, valid until [expires] (ms). */
    static final class Key {
        long uid;
        String bucket;
        String secret;
        String securityToken;
        long expires;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private OssApi() {}

    static void register(AppServer server) {
        server.http("oss/federation_token", req -> {
            ServerState.Account me = req.me();
            String bucket = req.str("bucket");
            if (bucket.isEmpty()) throw new AppServer.Refusal(506, "No bucket");
            long now = System.currentTimeMillis();
            server.state.ossKeys.values().removeIf(k -> k.expires < now);
            Key key = new Key();
            key.uid = me.uid;
            key.bucket = bucket;
            key.secret = hex(20);
            key.securityToken = hex(32);
            key.expires = now + 3600_000;
            String id = "STS." + hex(12);
            server.state.ossKeys.put(id, key);
            JsonObject token = new JsonObject();
            token.addProperty("accessKeyId", id);
            token.addProperty("accessKeySecret", key.secret);
            token.addProperty("securityToken", key.securityToken);
            token.addProperty("expiration", java.time.Instant.ofEpochMilli(key.expires).toString());
            token.addProperty("expiredTs", key.expires / 1000);
            return token;
        });
        server.objects(request -> {
            synchronized (server.state) {
                return object(server, request);
            }
        });
    }

    private static MockResponse object(AppServer server, RecordedRequest request) {
        HttpUrl url = HttpUrl.parse(request.getRequestLine().split(" ")[1]);
        int dot = url == null ? -1 : url.host().indexOf('.');
        if (dot <= 0) return error(400, "InvalidBucketName", "The bucket is not named in the host.");
        String bucket = url.host().substring(0, dot);
        String key = String.join("/", url.pathSegments());
        if (key.isEmpty() || url.pathSegments().contains("..")) {
            return error(400, "InvalidObjectName", "The object name is not valid.");
        }
        File file = new File(new File(server.objectDir(), bucket), key);
        try {
            switch (request.getMethod()) {
                case "PUT": {
                    String refusal = refusal(server, request, bucket, key);
                    if (refusal != null) return error(403, "AccessDenied", refusal);
                    byte[] bytes = request.getBody().readByteArray();
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), bytes);
                    String etag = hexOf(MessageDigest.getInstance("MD5").digest(bytes)).toUpperCase();
                    return new MockResponse().setHeader("ETag", "\"" + etag + "\"").setHeader("x-oss-request-id", hex(12));
                }
                case "GET": {
                    if (!file.isFile()) return error(404, "NoSuchKey", "The specified key does not exist.");
                    // The type is guessed from the file name, whereas OSS returns the Content-Type
                    // that was stored with the upload.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    return new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                            .setHeader("x-oss-request-id", hex(12))
                            .setBody(new okio.Buffer().write(Files.readAllBytes(file.toPath())));
                }
                // Only PUT and GET are served here; DELETE, HEAD and the POST requests of
                // multipart uploads, which OSS accepts, get 405 in this stub.
                default:
                    return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        } catch (IOException | java.security.GeneralSecurityException e) {
            return error(500, "InternalError", e.toString());
        }
    }

    /** Why a put is refused (unknown or expired key, another bucket, a wrong token or signature), or null. */
    private static String refusal(AppServer server, RecordedRequest request, String bucket, String key)
            throws java.security.GeneralSecurityException {
        String auth = request.getHeader("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) return "The request is not signed.";
        String id = auth.substring(4, auth.lastIndexOf(':'));
        Key k = server.state.ossKeys.get(id);
        if (k == null || k.expires < System.currentTimeMillis()) return "The access key is not valid.";
        if (!k.bucket.equals(bucket) || !server.state.accounts.containsKey(k.uid)) return "The access key is not for this bucket.";
        String securityToken = request.getHeader("x-oss-security-token");
        if (!k.securityToken.equals(securityToken)) return "The security token is not valid.";
        String type = request.getHeader("Content-Type");
        // The string to sign leaves the Content-MD5 line empty and canonicalizes only
        // x-oss-security-token, and the Date is never compared with the clock. OSS's own signing
        // takes the Content-MD5 header and every x-oss- header, and it refuses a request whose
        // Date is far from its own time.
        String toSign = request.getMethod() + "\n\n" + (type == null ? "" : type) + "\n" + request.getHeader("Date")
                + "\nx-oss-security-token:" + securityToken + "\n/" + bucket + "/" + key;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(k.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        return signature.equals(auth.substring(auth.lastIndexOf(':') + 1)) ? null : "The request signature does not match.";
    }

    private static MockResponse error(int status, String code, String message) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/xml")
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                        + "</Message></Error>");
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hexOf(b);
    }

    private static String hexOf(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
