/*
 * Downloads web resources listed in a remote preload config into H5DiskCache ahead of time and
 * serves the cached copies back to a WebView. preload gates on the config and UploadPolicy,
 * startPreload fetches and parses the item list, and preloadFiles keeps only items whose cached
 * md5 differs. downloadFiles then fetches those in a background task through downloadToCache,
 * which stores plain files directly and hands zips to unzipAndVerify. The policy update time is
 * recorded when no update is reported, when nothing is stale, or after every download succeeds,
 * and the preload version is saved only in the last two cases. Most exceptions are caught
 * silently, so the log and one stats event are the trace of a run.
 */
package app.preload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.talnero.easysdk.base.core.common.CommonWebViewClient;
import com.talnero.easysdk.base.core.common.WebViewInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import appcontext.AppContextHolder;
import cloudconfig.UploadPolicy;
import app.config2.PreloadUrlConfig;
import app.config2.PreloadUrlConfig.PreloadUrlItem;
import app.config2.UploadConfig;
import pay.gateway.ConfigRequest;
import app.sytetia.H5DiskCache;
import hash.CacheKeyUtil;
import logging.CacheLog;
import restclient.RequestSigner;
import app.stats.StatsManager;
import app.stats.StatsParams;
import storage.CacheDirs;
import urls.UrlUtil;
import utils.ProcessUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreloadManager {
    public static PreloadManager instance = null;
    /**
     * Millisecond limits applied to each download connection in downloadToCache.
     */
    public final int readTimeout = 30000;
    public final int connectTimeout = 15000;
    public static String TAG = "SPPreload.Manager";

    public static String getTag() {
        return TAG;
    }

    /**
     * Lazily creates one shared manager; later calls return the same instance.
     */
    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null result, as for a missing request or URL, means no cached response is offered.
     */
    public WebResourceResponse shouldInterceptRequest(Context context, WebResourceRequest request) {
        if (request != null && request.getUrl() != null) {
            return interceptCachedResponse(context, request.getUrl().toString());
        }
        return null;
    }

    /**
     * Looks the URL up under the same getCacheKey derivation used when files are stored, so both
     * plain downloads and zip members cached under their listed url are served here. The MIME type
     * comes from the URL's extension and may be null when the extension is unknown. Any exception
     * falls back to a null response.
     */
    public WebResourceResponse interceptCachedResponse(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            WebResourceResponse rs = null;
            InputStream is = H5DiskCache.getInstance().getStream(CacheKeyUtil.getCacheKey(url));
            if (is != null) {
                CacheLog.log(TAG, "intercept hit cache  url=" + url);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String ext = MimeTypeMap.getFileExtensionFromUrl(url);
                String mime = mimeTypeMap.getMimeTypeFromExtension(ext);
                // The cache stream is handed to the WebView response, which reads it; it is not
                // closed here.
                rs = new WebResourceResponse(mime, "", is);
            }
            return rs;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Fetches the preload config on the calling thread; only the file downloads that follow are
     * moved to a background task.
     */
    public final void startPreload(int preloadContent, UploadConfig uploadConfig) {
        try {
            CacheLog.log(TAG, "start preload. url=" + (uploadConfig != null ? uploadConfig.getPreloadUrl() : "empty"));

            String preloadVersion = "";
            String preloadUrl = uploadConfig.getPreloadUrl();
            ConfigRequest configRequest = new ConfigRequest();
            configRequest.setUrl(uploadConfig.getPreloadUrl());
            configRequest.setHttpMethod(uploadConfig.getReqMethod());
            PreloadUrlConfig preloadUrlConfig =
                    (PreloadUrlConfig) configRequest.parseResponse(RequestSigner.execute(configRequest).getBody());
            boolean bSuccess = false;
            // bSuccess reflects only the config fetch, since the downloads finish later and report
            // nothing back here.
            if (preloadUrlConfig != null && preloadUrlConfig.isSuccess()) {
                bSuccess = true;
                if (preloadUrlConfig.hasUpdate()) {
                    preloadVersion = preloadUrlConfig.getVersion();
                    CacheLog.log(TAG, "get preload success: " + preloadUrlConfig.toString());
                    preloadFiles(preloadContent, preloadUrlConfig);
                } else {
                    CacheLog.log(TAG, "update policy");
                    // When no update is reported, the policy time is recorded but the saved
                    // preload version is left as it is.
                    UploadPolicy.recordUpdateTime(1, preloadContent);
                }
            } else {
                CacheLog.log(TAG, "get preload failed. " + (preloadUrlConfig != null ? preloadUrlConfig.toString() : "unknown error"));
            }

            // stats
            Map<String, String> paramsMap = new StatsParams()
                    .putParam("is_preload_success", bSuccess ? "true" : "false")
                    .putParam("preload_version", preloadVersion).toMap();
            paramsMap.put("url", UrlUtil.simplify(preloadUrl));
            StatsManager.getInstance().trackSdkEvent(AppContextHolder.getContext(), "VE_Stub", "/Counter/Preload/0", paramsMap);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the set of stale items keyed by cache key, skipping items without a url or md5.
     * Because the map is keyed that way, two items whose URLs yield the same key leave only the
     * later one queued.
     */
    public final void preloadFiles(int preloadContent, PreloadUrlConfig preloadUrlConfig) {
        try {
            Map<String, PreloadUrlItem> map = new HashMap<>();
            for (int ss = 0; ss < preloadUrlConfig.getItems().size(); ss++) {
                PreloadUrlItem item = preloadUrlConfig.getItems().get(ss);
                if (item == null || TextUtils.isEmpty(item.getUrl()) || TextUtils.isEmpty(item.getMd5())) {
                    continue;
                }
                String key = CacheKeyUtil.getCacheKey(item.getUrl());
                InputStream is = H5DiskCache.getInstance().getStream(key);
                // For a zip, the entry under the zip's own key holds the md5 text that
                // downloadToCache wrote after a verified unzip, so it is compared as text. For any
                // other file, the md5 of the cached bytes is computed. Example: a stored zip
                // record of abc against a configured md5 of abd queues the zip again, and so does
                // a missing entry.
                if (item.getUrl().endsWith(".zip")) {
                    if (!TextUtils.isEmpty(key) && (is == null || (!item.getMd5().equals(WebViewInterface.readStreamText(is, true))))) {
                        map.put(key, item);
                    } else {
                        CacheLog.log(TAG, "cache has file don't need download. " + item.getUrl());
                    }
                } else {
                    if (!TextUtils.isEmpty(key) && (is == null || (!item.getMd5().equals(CacheKeyUtil.getStreamMd5(is))))) {
                        map.put(key, item);
                    } else {
                        CacheLog.log(TAG, "cache has file don't need download. " + item.getUrl());
                    }
                }
            }

            // When everything already matches, the policy time and config version are saved at
            // once without starting a task.
            if (map.size() > 0) {
                downloadFiles(preloadContent, preloadUrlConfig, map);
            } else {
                CacheLog.log(TAG, "update policy");
                UploadPolicy.recordUpdateTime(1, preloadContent);

                CacheLog.log(TAG, "update preload version. " + preloadUrlConfig.getVersion());
                ProcessUtils.savePreloadVersion(preloadUrlConfig.getVersion());
                CacheLog.log(TAG, "don't need to download file");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Downloads run one after another inside the task given to CommonWebViewClient.runTask; the
     * logged thread id is the caller's. A failed item does not stop the others but withholds the
     * version save. A later run re-queues only the failures, since finished items now match their
     * md5.
     */
    public final void downloadFiles(final int preloadContent, final PreloadUrlConfig preloadUrlConfig, final Map<String, PreloadUrlItem> map) {
        if (map == null || map.size() == 0) {
            return;
        }
        CacheLog.log(TAG, "doWork tid=" + Thread.currentThread().getId());
        CommonWebViewClient.runTask(new CommonWebViewClient.Task() {
            @Override
            public void execute() throws Exception {
                boolean bAllSuccess = true;
                Iterator iteratorMap = map.entrySet().iterator();
                while (iteratorMap.hasNext()) {
                    Map.Entry entry = (Map.Entry) iteratorMap.next();
                    String keyName = (String) entry.getKey();
                    PreloadUrlItem item = (PreloadUrlItem) entry.getValue();
                    CacheLog.log(getTag(), "start url=" + item);
                    boolean isSuccess = downloadToCache(keyName, item);
                    if (!isSuccess) {
                        bAllSuccess = false;
                    }
                }

                if (bAllSuccess) {
                    CacheLog.log(getTag(), "update policy");
                    UploadPolicy.recordUpdateTime(1, preloadContent);
                    CacheLog.log(getTag(), "update preload version. " + preloadUrlConfig.getVersion());
                    ProcessUtils.savePreloadVersion(preloadUrlConfig.getVersion());
                }
            }

            @Override
            public void callback(Exception e) {

            }
        });
    }

    /**
     * Returns without work when the config is null, preloading is disabled for this caller, or no
     * preload URL is set. Otherwise UploadPolicy decides from the configured policy whether a
     * fetch is due.
     */
    public void preload(String from, int preloadContent, UploadConfig uploadConfig) {
        if (uploadConfig == null || !uploadConfig.isPreloadEnabled(from) || TextUtils.isEmpty(uploadConfig.getPreloadUrl())) {
            CacheLog.log(TAG, "disable preload");
            return;
        }
        UploadPolicy uploadPolicy = new UploadPolicy(1, preloadContent, uploadConfig.getPreloadPolicy(preloadContent));
        if (uploadPolicy.shouldUpdate()) {
            startPreload(preloadContent, uploadConfig);
        } else {
            CacheLog.log(TAG, "disable preload for policy");
        }
    }

    /**
     * Saves the archive to a temp file and, when fileHash is non-empty, checks its md5 before
     * unzipping; an empty fileHash skips that check. The extracted folder must hold a file named
     * hash containing a JSON array of objects with name, md5 and url. Each listed member that
     * exists and matches is cached under the key of its url.
     */
    public final boolean unzipAndVerify(InputStream zipStream, String fileHash) {
        boolean isSuccess = false;
        String zipFilePath = CacheDirs.saveToTempFile(zipStream);
        boolean isFileOk = true;
        if (!TextUtils.isEmpty(fileHash)) {
            String downloadFileHash = CacheKeyUtil.getFileMd5(zipFilePath);
            CacheLog.log(TAG, "zipFilePath=" + zipFilePath + " downloadFileHash=" + downloadFileHash);
            isFileOk = !TextUtils.isEmpty(downloadFileHash) && downloadFileHash.equals(fileHash);
        }
        CacheLog.log(TAG, "onDealZipUrl zipFilePath=" + zipFilePath + " isFileOk=" + isFileOk);
        if (!isFileOk) {
            return false;
        }
        Pair<String, List<String>> pair = CacheDirs.unzip(zipFilePath);
        if (pair != null && pair.second != null && !TextUtils.isEmpty(pair.first)) { // unzip succeeded
            File hashFile = new File(pair.first, "hash");
            if (hashFile.exists()) {
                String hash = WebViewInterface.readFileText(hashFile, true);
                if (!TextUtils.isEmpty(hash)) {
                    try {
                        Map<String, String> map = new HashMap<>();
                        for (int ss = 0; ss < pair.second.size(); ss++) {
                            String path = pair.second.get(ss);
                            // Keys each extracted file by its path relative to the folder,
                            // matching the manifest's name field. For example, /tmp/x/js/app.js
                            // under folder /tmp/x becomes js/app.js.
                            String newPath = path.replace(pair.first + File.separator, "");
                            map.put(newPath, path);
                        }

                        JSONArray jsonArray = new JSONArray(hash);
                        // Stays 0 only if every manifest entry was found and matched, so an empty
                        // array counts as success. A failed entry does not stop later ones from
                        // being cached.
                        int bFullSuccess = 0;
                        for (int ss = 0; ss < jsonArray.length(); ss++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(ss);
                            String fileName = jsonObject.optString("name");
                            String md5 = jsonObject.optString("md5");
                            String url = jsonObject.optString("url");
                            if (!map.containsKey(fileName)) { // not found
                                bFullSuccess = 1;
                                CacheLog.log(TAG, "unzip failed.  fileName=" + fileName);
                                continue;
                            }
                            String realFilePath = map.get(fileName);
                            String fileNewHash = CacheKeyUtil.getFileMd5(realFilePath);
                            if (TextUtils.isEmpty(fileNewHash) || !fileNewHash.equals(md5)) { // hash mismatch
                                bFullSuccess = 1;
                                CacheLog.log(TAG, "unzip has is not equal. " + url + " fileHash=" + fileNewHash + " md5=" + md5);
                                continue;
                            }
                            String key = CacheKeyUtil.getCacheKey(url);
                            H5DiskCache.getInstance().put(key, new FileInputStream(new File(realFilePath)));
                        }
                        // An exception part way through leaves isSuccess false, while members
                        // already put into the cache stay there.
                        isSuccess = bFullSuccess == 0;
                    } catch (Exception e) {
                    }
                } else {
                    CacheLog.log(TAG, "unzip failed.  hashFile is empty. hashFile=" + hashFile.getAbsolutePath());
                }
            } else {
                CacheLog.log(TAG, "unzip failed.  hashFile doesn't exist. hashFile=" + hashFile.getAbsolutePath());
            }
            // The extraction folder is removed whether or not verification passed, since the
            // verified members now live in H5DiskCache.
            CacheLog.log(TAG, "delete the zip folder. path=" + pair.first);
            File zipDirFile = new File(pair.first);
            CacheDirs.deleteDir(zipDirFile);
        }

        File zipFile = new File(zipFilePath);
        zipFile.delete();
        return isSuccess;
    }

    /**
     * keyName is the cache key of the item URL, and the .zip suffix chooses between unpacking and
     * storing the body as is. Only a 200 response, after any redirects the connection follows,
     * counts; any exception returns false.
     */
    public final boolean downloadToCache(String keyName, PreloadUrlItem item) {
        if (item == null) {
            return false;
        }
        boolean isSuccess = false;
        HttpURLConnection c = null;
        try {
            boolean isZip = item.getUrl().endsWith(".zip");
            URL u = new URL(item.getUrl());
            c = (HttpURLConnection) u.openConnection();
            c.setConnectTimeout(connectTimeout);
            c.setReadTimeout(readTimeout);
            c.setDoInput(true);
            c.setRequestMethod("GET");
            c.setInstanceFollowRedirects(true);
            if (HttpURLConnection.HTTP_OK != c.getResponseCode()) {
                CacheLog.log(TAG, "download failed. url=" + item.getUrl());
                return false;
            }
            InputStream is = c.getInputStream();
            if (isZip) {
                isSuccess = unzipAndVerify(is, item.getMd5());
                if (isSuccess) {
                    // Records the archive md5 under the zip's own key, which is the value
                    // preloadFiles compares on the next run.
                    H5DiskCache.getInstance().putString(keyName, item.getMd5());
                }
                CacheLog.log(TAG, "unzip isSuccess=" + isSuccess);
            } else {
                // The body is written to the cache first, then read back and hashed. A mismatch
                // removes the entry again, and an empty md5 accepts the file unchecked.
                H5DiskCache.getInstance().put(keyName, is);
                if (TextUtils.isEmpty(item.getMd5())) {
                    isSuccess = true;
                } else {
                    try {
                        String md5 = CacheKeyUtil.getStreamMd5(H5DiskCache.getInstance().getStream(keyName));
                        if (item.getMd5().equals(md5)) {
                            isSuccess = true;
                        } else {
                            CacheLog.log(TAG, "invalid file and remove it from cache. " + item.getUrl() + " md5=" + item.getMd5() + " calcMd5=" + md5);
                            H5DiskCache.getInstance().remove(keyName);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            CacheLog.log(TAG, "download successed, save to cache. url=" + item.getUrl());
        } catch (Exception e) {
            CacheLog.log(TAG, "download exp=" + e.getMessage() + ". url=" + item.getUrl());
            // The connection is only released on failure.
            if (c != null) {
                c.disconnect();
            }
        }
        return isSuccess;
    }
}
