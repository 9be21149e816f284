/*
 * Sends an HTTP request described by a RestRequest and turns the JSON reply into an HttpResponse,
 * raising each failure as an SdkException with a numeric code. executeRequest checks connectivity,
 * sends GET with parameters converted to strings or POST with a form or JSON body, requires status
 * 200, and parses the body as a JSONObject. Outside production it times each call and reports
 * success or the error text to NetworkMonitor before returning or rethrowing.
 */
package restclient;

import cloudconfig.SdkInfo;
import com.talnero.easysdk.core.exception.SdkException;
import http.HttpClient;
import http.HttpResult;
import logging.CacheLog;
import rest.HttpResponse;
import rest.RestRequest;
import text.MessageFormatter;
import util.JsonConverter;
import util.NetworkMonitor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {

    /**
     * Copies each value as its toString into a new HashMap and stores null values as empty
     * strings, so {page=2, q=null} becomes {page="2", q=""}. A null map returns null.
     */
    public static Map<String, String> stringifyParams(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
        Map<String, String> result = new HashMap<String, String>();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            result.put(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : "");
        }
        return result;
    }

    /**
     * execute is the entry point subclasses can override; executeRequest is final and holds the
     * whole flow.
     */
    public HttpResponse execute(RestRequest request) throws Exception {
        return executeRequest(request);
    }

    public final HttpResponse executeRequest(RestRequest request) throws Exception {
        // This check sits outside the try block, so a missing network throws code 10007 without
        // being logged or timed.
        if (!NetworkMonitor.isConnected()) {
            throw new SdkException(10007, "No network, please check your network settings.");
        }
        long start = 0;
        // start stays 0 in production, and it is only read inside matching !isProd checks.
        if (!SdkInfo.isProd()) {
            start = System.currentTimeMillis();
        }
        // url starts empty so the catch blocks still have a value to record if getUrl throws.
        String url = "";
        try {
            url = request.getUrl();
            // Headers and params are logged through toString, so the request must supply non-null
            // maps.
            CacheLog.info("SPRestClient", "Request: url=" + url
                    + " method=" + request.getMethod()
                    + "\n\t\t headers=" + request.getHeaders().toString()
                    + "\n\t\t params=" + request.getParams().toString());

            HttpResult httpResponse;
            // Methods match case-insensitively. Any method other than GET or POST throws 10010,
            // which the SdkException handler records and rethrows.
            if (request.getMethod().equalsIgnoreCase("GET")) {
                httpResponse = HttpClient.get(request.getUrl(), request.getHeaders(), stringifyParams(request.getParams()), request.getConnectTimeout(), request.getReadTimeout());
            } else if (request.getMethod().equalsIgnoreCase("POST")) {
                Map<String, String> headers = request.getHeaders();
                String contentType = "application/json";
                // The header is looked up by the exact key Content-Type. The form check below uses
                // contains, so a value such as application/x-www-form-urlencoded; charset=UTF-8
                // still counts as a form.
                if (headers.containsKey("Content-Type")) {
                    contentType = headers.get("Content-Type");
                }
                // Form body: pairs are joined with &, each key and value URL-encoded as UTF-8, and
                // a null value sent empty. Example: {a=1, b=x y} gives a=1&b=x+y, in map iteration
                // order.
                if (contentType.contains("x-www-form-urlencoded")) {
                    Map<String, Object> paramsMap = request.getParams();
                    StringBuilder params = new StringBuilder();
                    for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                        if (params.length() != 0) {
                            params.append("&");
                        }
                        params.append(URLEncoder.encode(entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(entry.getValue() != null ? entry.getValue().toString() : "", "UTF-8"));
                    }
                    // URL-encoded text is ASCII only, so the default-charset getBytes yields the
                    // same bytes on any platform.
                    httpResponse = HttpClient.post(request.getUrl(), request.getHeaders(), params.toString().getBytes(), request.getConnectTimeout(), request.getReadTimeout());
                } else {
                    // Every content type other than a form, including text/plain, sends the params
                    // serialised by JsonConverter.
                    JSONObject finalParams = JsonConverter.toJson(request.getParams());
                    httpResponse = HttpClient.post(request.getUrl(), request.getHeaders(), finalParams.toString().getBytes(), request.getConnectTimeout(), request.getReadTimeout());
                }
            } else {
                throw new SdkException(10010, "protocol method doesn't support. " + request.getMethod());
            }
            int statusCode = httpResponse.getStatusCode();
            // Any status other than 200, including 204, throws an SdkException whose code is the
            // HTTP status itself.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                throw new SdkException(statusCode, MessageFormatter.format("Http status code: %d", statusCode));
            }
            // Success is recorded before parsing, so a body that then fails to parse records a
            // second entry for the same request.
            if (!SdkInfo.isProd()) {
                long costTime = System.currentTimeMillis() - start;
                NetworkMonitor.recordRequest(url, request.getMethod(), request.getHeaders(), request.getParams(), "success", costTime);
            }
            String resultData = httpResponse.getBody();
            CacheLog.verbose("SPRestClient", "Response " + url + " \n\t\t" + resultData);
            // A body that is not a JSON object throws JSONException, which becomes code 10004
            // below.
            JSONObject object = new JSONObject(httpResponse.getBody());
            HttpResponse response = new HttpResponse(statusCode);
            response.setData(object);
            return response;
        } catch (SdkException e) {
            if (!SdkInfo.isProd()) {
                long costTime = System.currentTimeMillis() - start;
                NetworkMonitor.recordRequest(url, request.getMethod(), request.getHeaders(), request.getParams(), e.toString(), costTime);
            }
            throw e;
        } catch (JSONException e) {
            CacheLog.error("SPRestClient", "url: %s* error : params or result *build* error; params : %s ; detail : %s", request.getUrl(), request.getParams().toString(), e);
            if (!SdkInfo.isProd()) {
                long costTime = System.currentTimeMillis() - start;
                NetworkMonitor.recordRequest(url, request.getMethod(), request.getHeaders(), request.getParams(), e.toString(), costTime);
            }
            throw new SdkException(10004, e);
        } catch (IOException e) {
            CacheLog.error("SPRestClient", "url: %s* io error : params or result *build* error; params : %s ; detail : %s", request.getUrl(), request.getParams().toString(), e);
            if (!SdkInfo.isProd()) {
                long costTime = System.currentTimeMillis() - start;
                NetworkMonitor.recordRequest(url, request.getMethod(), request.getHeaders(), request.getParams(), e.toString(), costTime);
            }
            // SocketTimeoutException is an IOException, so it is singled out here as 10008 and
            // other IO errors become 10005.
            if (e instanceof SocketTimeoutException) {
                throw new SdkException(10008, "Network connection timeout", e);
            } else {
                throw new SdkException(10005, e);
            }
        } catch (Exception e) {
            CacheLog.error("SPRestClient", "url: %s unknown error : params or result *build* error; params : %s ; detail : %s", request.getUrl(), request.getParams().toString(), e);
            if (!SdkInfo.isProd()) {
                long costTime = System.currentTimeMillis() - start;
                NetworkMonitor.recordRequest(url, request.getMethod(), request.getHeaders(), request.getParams(), e.toString(), costTime);
            }
            throw new SdkException(10006, e);
        }
    }

}
