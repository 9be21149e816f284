/*
 * Connects WebViews to a host activity. It installs the chrome and page clients, tags the user
 * agent, and listens to the activity's lifecycle. For SPWebView instances it also adds a
 * JavaScript bridge and a long-press image-save dialog. WebViews are kept in a list used as a
 * stack, so a page can open more WebViews and back presses can close them in order. Saving an
 * image first checks the storage permission. It then downloads a plain URL through
 * DownloadManager, or decodes a header,payload string on a background thread. The host must
 * forward onActivityResult, onRequestPermissionsResult and back presses to this helper.
 */
package com.talnero.easysdk.web.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bridge.NativeHandler;
import config.SdkInfo;
import logging.CacheLog;
import app.stats.StatsManager;
import app.stats.StatsParams;
import util.ClassLookup;
import util.NetworkUtils;

import com.talnero.easysdk.entry.SPEasySDK;
import com.talnero.easysdk.web.view.H5PerformanceListener;
import com.talnero.easysdk.web.view.SPBaseChromeClient;
import com.talnero.easysdk.web.view.SPBaseWebViewClient;
import com.talnero.easysdk.web.view.SPWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SPWebHelper implements Application.ActivityLifecycleCallbacks, H5PerformanceListener {
    /**
     * Request code checked in onActivityResult to pick out file-chooser results.
     */
    public static final int RESULT_FILE_CHOOSER = 0xF1;
    /**
     * Request code used both when asking for storage permission in saveImage and when reading the
     * answer in onRequestPermissionsResult.
     */
    public static final int RESULT_SAVE_IMAGE = 0xF2;
    /**
     * The WebView most operations act on. initWebView replaces it, and popWebView moves it to the
     * new top of the stack.
     */
    public WebView webView;
    public SPBaseWebViewClient webViewClient;
    public SPBaseChromeClient chromeClient;
    public NativeHandler nativeHandler;
    /**
     * Stack of WebViews where the last one added is the top. pushWebView keeps out duplicates.
     */
    public List<WebView> webViews = new ArrayList<>();
    public Activity activity;
    public Application application;

    /**
     * Uses the application and activity from an earlier initWebView. initWebView calls
     * application.registerActivityLifecycleCallbacks, so it needs a non-null application. The new
     * view also becomes webView.
     */
    public WebView createWebView() {
        WebView webView = new SPWebView(getActivity());
        initWebView(application, activity, webView);
        return webView;
    }

    /**
     * Fallback container used when a WebView has no ViewGroup parent of its own.
     */
    public ViewGroup containerGroup;//webView keep in this group ViewGroup, if added a webView, should add in

    /**
     * add to a container ViewGroup.
     *
     * @param webView
     */
    public void addWebView(WebView webView) {
        // Uses the view's own parent, or else containerGroup. With neither, the view is neither
        // added nor pushed.
        ViewGroup container = findParentGroup(webView);
        if (container == null) {
            return;
        }
        boolean alreadyContain = false;
        // Compares by identity so a view already in the container is not added twice. A new view
        // goes at the end, drawn above the others.
        for (int i = 0; i < container.getChildCount(); ++i) {
            if (container.getChildAt(i) == webView) {
                alreadyContain = true;
                break;
            }
        }
        if (!alreadyContain) {
            container.addView(webView, container.getChildCount());
        }
        // Pushed even when the container already held the view, because pushWebView ignores
        // duplicates.
        pushWebView(webView);
    }

    public void removeWebView(WebView webView) {
        ViewGroup container = findParentGroup(webView);
        if (container == null) {
            return;
        }
        // Popping first lets popWebView move webView to the new top before the view leaves the
        // layout.
        popWebView(webView);
        container.removeView(webView);
    }

    /**
     * activity's lifecycle, release the webView and the dialog
     *
     */
    private void onActivityDestroyed() {
        // Releases only the current webView, not the other views in the stack.
        NetworkUtils.release(webView);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // After the tracked activity is destroyed, the helper gets no more lifecycle callbacks.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    private void onActivityResumed() {
        if (webView != null) {
            // resumeTimers acts on the timers of every WebView in the process, while onResume acts
            // on this view only.
            webView.resumeTimers();
            webView.onResume();
        }
    }

    public SPWebHelper() {
    }

    /**
     * This nest class can call by javascript
     * <p>
     * 如果需要web在此WebView上调用Java方法，需要在初始化之前先添加
     */
    public class NativeBridge {

        public NativeBridge() {
        }

        @JavascriptInterface
        public String invokeNative(String jsonString) {
            // A null handler and any Throwable from the handler both give the page an empty
            // string, so JavaScript never sees a Java exception.
            try {
                if (nativeHandler != null) {
                    return nativeHandler.handle(jsonString);
                }
            } catch (Throwable e) {
                return "";
            }
            return "";
        }
    }

    public SPWebHelper(Application application, Activity mainActivity, WebView webView) {
        // Does the whole setup, so this instance is ready as soon as it is built.
        initWebView(application, mainActivity, webView);
    }

    /**
     * alert dialog while long click area is a image
     */
    public AlertDialog dialog;

    public final void showSaveImageDialog() {
        if (activity == null)
            return;

        // Any dialog still showing is closed before the field is replaced, so only one save dialog
        // is visible.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        dialog = builder.setMessage("Save Current Image").setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                saveImage();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }

    public boolean saveImage() {
        if (webView == null || activity == null) {
            return false;
        }

        // Without the permission, this asks for it and returns false. A grant later arrives in
        // onRequestPermissionsResult, which calls downloadHitImage.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            try {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, SPWebHelper.RESULT_SAVE_IMAGE);
            } catch (ActivityNotFoundException e) {
            }
            return false;
        }

        return downloadHitImage();
    }

    /**
     * get a WebView hitTest image and make download task
     *
     * @return
     */
    public final boolean downloadHitImage() {
        try {
            WebView.HitTestResult result = webView.getHitTestResult();
            // Only image hits are handled, and any other hit type returns false.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                String imageUrl = result.getExtra();
                // A hit extra that URLUtil rejects goes to saveBase64Image. This method still
                // returns false, because that save runs later on another thread.
                if (URLUtil.isValidUrl(imageUrl)) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imageUrl));
                    String fileName = getFileName(imageUrl);
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = getTimestamp() + ".png";
                    } else if (!ClassLookup.hasExtension(fileName)) {
                        fileName += ".png";
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "SP_" + fileName);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                    DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);
                    return true;
                } else {
                    saveBase64Image(imageUrl);
                }
            }
        } catch (Exception e) {
            CacheLog.log("SPWebHelper", "downloadHitImage failed: " + e);
        }
        return false;
    }

    public final Bitmap.CompressFormat getImageFormat(String mime) {
        // Any mime header containing "png", such as one starting "data:image/png", gives PNG.
        // Everything else, including an empty header, gives JPEG.
        if (!TextUtils.isEmpty(mime) && mime.trim().toLowerCase().contains("png")) {
            return Bitmap.CompressFormat.PNG;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    public final void saveBase64Image(final String base64Lod) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                FileOutputStream outputStream = null;
                try {
                    String mime = "";
                    String base64 = base64Lod;
                    // A "header,payload" string splits into mime and data. A string with no comma
                    // is decoded whole, with an empty mime, so it is saved as JPEG.
                    String[] parts = base64Lod.split(",");
                    if (parts.length > 1) {
                        base64 = parts[1];
                        mime = parts[0];
                    }
                    Bitmap.CompressFormat format = getImageFormat(mime);

                    // The file name is "SP_" plus the yyyyMMddHHmmss timestamp, with ".png" or
                    // ".jpg" to match the chosen format.
                    String path = "SP_" + getTimestamp() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
                    File imageFile = new File(file, path);
                    byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    // When the bytes do not decode to an image, the thread stops before any file
                    // is opened.
                    if (bitmap == null) {
                        CacheLog.log("SPWebHelper", "saveBase64Image decode failed");
                        return;
                    }
                    outputStream = new FileOutputStream(imageFile);
                    // The bitmap is compressed again at quality 100, so the saved bytes may differ
                    // from the decoded input.
                    bitmap.compress(format, 100, outputStream);
                    outputStream.flush();
                    bitmap.recycle();
                } catch (Exception e) {
                    CacheLog.log("SPWebHelper", "saveBase64Image failed: " + e);
                } finally {
                    // Closed in finally so the stream is released even when compressing or
                    // flushing throws.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }).start();
    }

    public final String getTimestamp() {
        // Resolution is one second, so names made within the same second are the same.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    public final String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            // Decoding first lets encoded separators count as well, so "a%2Fb.png" yields "b.png".
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //nothing
        }
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        // Also cuts at "&", so "x/p.png&t=1" yields "p.png".
        if (url.contains("&")) {
            url = url.substring(0, url.indexOf("&"));
        }
        // With no "/", lastIndexOf returns -1 and the whole string is kept.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public void initWebView(Application application, Activity mainActivity, WebView webView) {
        initWebView(application, mainActivity, webView, new SPBaseChromeClient(this), new SPBaseWebViewClient(mainActivity, webView));
    }

    public void initWebView(Application application, Activity mainActivity, WebView webView, SPBaseChromeClient chromeClient, SPBaseWebViewClient webViewClient) {
        // One handler is created on the first call and shared by every WebView set up later.
        if (nativeHandler == null) {
            nativeHandler = new NativeHandler(this);
        }
        // The parent is recorded before addWebView runs, so findParentGroup has a fallback for
        // views added later.
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            containerGroup = (ViewGroup) webView.getParent();
        }

        // Only SPWebView instances get the "SPBridge" interface and the long-press dialog. A
        // listener already set is kept.
        if (webView instanceof SPWebView) {
            SPWebView spWebView = (SPWebView) webView;
            if (spWebView.getWebClickListener() == null) {
                spWebView.setWebClickListener(new SPWebView.WebClickListener() {
                    @Override
                    public void onImageLongClick() {
                        showSaveImageDialog();
                    }
                });
            }
            webView.addJavascriptInterface(new NativeBridge(), "SPBridge");
        }

        // Each call overwrites these fields, so the helper follows the WebView set up most
        // recently.
        this.application = application;
        this.activity = mainActivity;
        this.webView = webView;
        this.chromeClient = chromeClient;
        this.webViewClient = webViewClient;

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        if (!SPEasySDK.isProd()) {
            // The debugging flag is static and applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Appends "; SPEasySdk", and ";SPPreload" in preload mode, to the view's current user
        // agent.
        String userAgent = webView.getSettings().getUserAgentString() + "; SPEasySdk";
        if (SdkInfo.getConfig().isPreload()) {
            userAgent += ";SPPreload";
        }
        webView.getSettings().setUserAgentString(userAgent);
        ClassLookup.setup(mainActivity);
        application.registerActivityLifecycleCallbacks(this);
        // Added last, so the view joins the stack with its clients and settings already in place.
        addWebView(webView);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Ignores activities other than the one this helper was set up with.
        if (this.activity == activity)
            onActivityResumed();
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (this.activity == activity)
            onActivityDestroyed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_FILE_CHOOSER) {
            CacheLog.log("SPWebHelper", "onActivityResult openFileChooser resultCode=" + resultCode);
            if (resultCode == Activity.RESULT_OK && data != null
                    && chromeClient != null) {
                // Only one pending callback is answered: the single-URI one first, else the array
                // one. Each is cleared afterwards so a later chooser can set a new one.
                if (chromeClient.mFileUploadMessage != null) {

                    Uri uri = data.getData();
                    chromeClient.mFileUploadMessage.onReceiveValue(uri);
                    chromeClient.mFileUploadMessage = null;

                } else if (chromeClient.mFileUploadMessageForAndroid5 != null) {
                    Uri[] photos = null;
                    try {
                        // A single data string wins. Otherwise each clip-data item becomes one
                        // Uri, for multiple selection. Errors are ignored and fall back to
                        // parseResult.
                        if (data.getDataString() != null) {
                            photos = new Uri[]{Uri.parse(data.getDataString())};
                        } else {
                            if (data.getClipData() != null) {
                                int size = data.getClipData().getItemCount();
                                photos = new Uri[size];
                                for (int i = 0; i < size; i++) {
                                    photos[i] = data.getClipData().getItemAt(i).getUri();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    chromeClient.mFileUploadMessageForAndroid5.onReceiveValue(photos != null ? photos : WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    chromeClient.mFileUploadMessageForAndroid5 = null;
                }
            } else {
                CacheLog.log("SPWebHelper", "onActivityResult openFileChooser data invalid intent=" + data + " chromeClient=" + chromeClient);
                // On cancel or missing data, a pending callback still gets null so the page's
                // chooser request is completed.
                if (chromeClient == null) {
                    return;
                }
                if (chromeClient.mFileUploadMessage != null) {
                    chromeClient.mFileUploadMessage.onReceiveValue(null);
                    chromeClient.mFileUploadMessage = null;
                } else if (chromeClient.mFileUploadMessageForAndroid5 != null) {
                    chromeClient.mFileUploadMessageForAndroid5.onReceiveValue(null);
                    chromeClient.mFileUploadMessageForAndroid5 = null;
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        if (requestCode == RESULT_SAVE_IMAGE) {
            // Walks only up to the shorter of the two arrays.
            int size = permission.length < grantResults.length ? permission.length : grantResults.length;
            for (int i = 0; i < size; i++) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission[i])
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // Reads the hit-test result again now, so it saves whatever image the view
                    // reports at this moment.
                    downloadHitImage();
                    return;
                }
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * When key_back is pushed, please call this method
     * <p>
     * 当用户按动back按钮需要显式的调用此方法，方便SDK分析回退事件
     *
     * @return whether the back action was handled
     */
    public boolean goBack() {

        // Reported before navigating, so the URL logged is the page being left.
        reportBackPress();

        //current WebView can goBack, else close current page
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (webViews.size() > 1 && getCurrentWebView() != null) {
                getCurrentWebView().loadUrl("javascript:window.close()");
                return true;
            }
        }

        return false;
    }

    public final WebView getCurrentWebView() {
        if (webViews.size() > 0) {
            // The top of the stack. webView is returned only when the stack is empty.
            return webViews.get(webViews.size() - 1);
        }
        return webView;
    }

    public final void reportBackPress() {

        if (activity == null) {
            return;
        }

        String pageUrl = "";
        if (webView != null) {
            // Whatever getUrl returns is sent as the "url" value, with "" used only when webView
            // is null.
            pageUrl = webView.getUrl();
        }

        StatsParams statsParams = new StatsParams();
        Map<String, String> values = statsParams.putParam("url", pageUrl).toMap();

        StatsManager.getInstance().trackSdkEvent(activity, "VE_Click", "/Counter/BackPress/0", values);

    }

    //支持多WebView支持，模拟栈（最后加入位于栈顶）
    public final void pushWebView(WebView webView) {
        // Null and duplicate views are ignored, so each view appears at most once.
        if (webView != null && !webViews.contains(webView)) {
            webViews.add(webView);
        }
    }

    public final void popWebView(WebView webView) {
        if (webView != null && webViews.contains(webView)) {
            webViews.remove(webView);
            // The next view down becomes webView. If the stack is now empty, webView is left as it
            // was.
            if (webViews.size() > 0) {
                this.webView = webViews.get(webViews.size() - 1);
            }
        }
    }

    public final ViewGroup findParentGroup(WebView view) {
        ViewGroup parent = containerGroup;
        // The view's own ViewGroup parent takes priority over the stored containerGroup.
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) view.getParent();
        }
        return parent;
    }

    @Override
    public void onH5Performance(String webUrl) {
        // Forwarded to the page client, and dropped when no client has been set.
        if (webViewClient != null) {
            webViewClient.onH5Performance(webUrl);
        }
    }

}
