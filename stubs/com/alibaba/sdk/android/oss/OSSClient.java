// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), outside code: the object store's
// client. A small working replacement of its put and get: each transfer asks the credential provider for STS
// credentials, signs the request as OSS's V1 scheme does (HMAC-SHA1 over verb, type, date, the security token
// header and /bucket/key) and sends it over plain HTTP to <bucket>.<endpoint>/<key>. The connection follows the
// JVM's proxy settings (ProxySelector), through which a test host routes the store's hosts to a machine of its own.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {
    private final String endpointHost;
    private final OSSCredentialProvider credentialProvider;
    private final OkHttpClient http;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpointHost = endpoint.trim().replaceFirst("^[a-zA-Z]+://", "").replaceFirst("/.*$", "");
        this.credentialProvider = credentialProvider;
        // Ignores maxErrorRetry and never retries, unlike the SDK, which retries a failed request
        // up to that count.
        this.http = new OkHttpClient.Builder()
                .connectTimeout(conf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .build();
        this.executor = Executors.newFixedThreadPool(Math.max(1, conf.getMaxConcurrentRequest()), r -> {
            Thread t = new Thread(r, "oss-client");
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        AtomicReference<Call> call = new AtomicReference<>();
        return new OSSAsyncTask<>(executor.submit(() -> {
            try {
                byte[] data = request.getUploadData() != null ? request.getUploadData()
                        : java.nio.file.Files.readAllBytes(new File(request.getUploadFilePath()).toPath());
                String type = "application/octet-stream";
                Request.Builder b = signed("PUT", type, request.getBucketName(), request.getObjectKey())
                        .put(RequestBody.create(data, MediaType.get(type)));
                try (Response response = run(call, b.build())) {
                    if (!response.isSuccessful()) throw refusal(response);
                    OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
                    // Reports progress once, after the whole upload and only for non-empty data,
                    // unlike the SDK, which reports it as the bytes go out.
                    if (progress != null && data.length > 0) progress.onProgress(request, data.length, data.length);
                    callback.onSuccess(request, new PutObjectResult(response.code(), response.header("x-oss-request-id", ""), response.header("ETag", "")));
                }
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            } catch (Exception e) {
                if (call.get() == null || !call.get().isCanceled()) callback.onFailure(request, new ClientException(e.toString(), e), null);
            }
        }), () -> { if (call.get() != null) call.get().cancel(); });
    }

    @Override
    public OSSAsyncTask<GetObjectResult> asyncGetObject(GetObjectRequest request, OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        AtomicReference<Call> call = new AtomicReference<>();
        return new OSSAsyncTask<>(executor.submit(() -> {
            try {
                Request.Builder b = signed("GET", "", request.getBucketName(), request.getObjectKey()).get();
                try (Response response = run(call, b.build())) {
                    if (!response.isSuccessful()) throw refusal(response);
                    // Buffers the whole object in memory before onSuccess, unlike the SDK, whose
                    // content stream reads from the open connection.
                    byte[] data = response.body().bytes();
                    OSSProgressCallback<GetObjectRequest> progress = request.getProgressListener();
                    if (progress != null && data.length > 0) progress.onProgress(request, data.length, data.length);
                    callback.onSuccess(request, new GetObjectResult(response.code(), response.header("x-oss-request-id", ""), data.length, new ByteArrayInputStream(data)));
                }
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            } catch (Exception e) {
                if (call.get() == null || !call.get().isCanceled()) callback.onFailure(request, new ClientException(e.toString(), e), null);
            }
        }), () -> { if (call.get() != null) call.get().cancel(); });
    }

    private Response run(AtomicReference<Call> holder, Request request) throws IOException {
        Call call = http.newCall(request);
        holder.set(call);
        return call.execute();
    }

    /** A request to the object's address, signed with fresh credentials from the provider. */
    private Request.Builder signed(String verb, String contentType, String bucket, String key) throws ClientException {
        // Accepts only federation providers, unlike the SDK, which also signs with its other
        // credential providers; the token is fetched anew for every request rather than kept until
        // it nears expiry.
        if (!(credentialProvider instanceof OSSFederationCredentialProvider)) throw new ClientException("No credential provider");
        OSSFederationToken token = ((OSSFederationCredentialProvider) credentialProvider).getFederationToken();
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String toSign = verb + "\n\n" + contentType + "\n" + date + "\nx-oss-security-token:" + token.getSecurityToken() + "\n/" + bucket + "/" + key;
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(token.getTempSK().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new ClientException(e.toString(), e);
        }
        return new Request.Builder()
                .url("http://" + bucket + "." + endpointHost + "/" + key)
                .header("Date", date)
                .header("x-oss-security-token", token.getSecurityToken())
                .header("Authorization", "OSS " + token.getTempAK() + ":" + signature);
    }

    /** The service's XML error (<Error><Code>..</Code><Message>..</Message></Error>) as the SDK reports it. */
    private static ServiceException refusal(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        Matcher code = Pattern.compile("<Code>(.*?)</Code>").matcher(body);
        Matcher message = Pattern.compile("<Message>(.*?)</Message>").matcher(body);
        return new ServiceException(response.code(), message.find() ? message.group(1) : response.message(),
                code.find() ? code.group(1) : String.valueOf(response.code()));
    }
}
