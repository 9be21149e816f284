/*
 * Chrome client that routes WebView popup windows and file-picker requests through a shared
 * helper. Popups opened by a user gesture get a WebView created by the helper, and closed windows
 * are handed back to the helper for removal. Both file-chooser entry points go through one
 * routine. That routine stores the pending upload callback in a public field and starts a picker
 * from the helper's activity with request code 241. The public fields keep the pending request so
 * the result for code 241 can be passed back to the page.
 */
package com.talnero.easysdk.web.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talnero.easysdk.web.util.SPWebHelper;

import log.CommonWebChromeClient;

public class SPBaseChromeClient extends WebChromeClient {
    /**
     * Pending single-URI callback from the legacy openFileChooser path; it is null when no such
     * request is outstanding.
     */
    public ValueCallback<Uri> mFileUploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser; after each chooser request at most one of
     * these two fields is non-null.
     */
    public ValueCallback<Uri[]> mFileUploadMessageForAndroid5;
    private static final String TAG = "SPBaseChromeClient";
    /**
     * May be null; every use is null-checked, so without a helper popups fall back to default
     * handling and pickers do not open.
     */
    private SPWebHelper mWebHelper;

    public SPBaseChromeClient(SPWebHelper webHelper) {
        mWebHelper = webHelper;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        CommonWebChromeClient.h(TAG, "onProgressChanged url=" + (view != null ?view.getUrl() : "") + " progress=" + newProgress);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Only user-initiated popups that carry a WebViewTransport are served here; anything else,
        // or a missing helper, gets the base handling, which opens no window.
        if (isUserGesture && resultMsg != null && resultMsg.obj instanceof WebView.WebViewTransport  && mWebHelper != null) {
            WebView newWebView = mWebHelper.createWebView();
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            // Sending the message hands the new WebView back to the engine, which then loads the
            // popup into it.
            resultMsg.sendToTarget();
            return true;
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        if (mWebHelper != null) {
            mWebHelper.removeWebView(window);
        }
    }
    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        CommonWebChromeClient.h(TAG, "onShowFileChooser allowMultiple="+(fileChooserParams.getMode() == android.webkit.WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE));
        openFileChooserImpl(null, filePathCallback, fileChooserParams);
        // Returning true means the callback is now held here and must be answered later.
        return true;
    }

    /**
     * Legacy chooser hook with no base-class declaration; acceptType and capture are ignored and a
     * generic any-type picker is opened.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                String capture) {
        CommonWebChromeClient.h(TAG, "openFileChooser");
        openFileChooserImpl(uploadMsg, null, null);
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> onReceiveValue, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        // An earlier request that is still pending is first cancelled with null, so the page is
        // never left waiting on a callback that gets overwritten.
        if (mFileUploadMessage != null) {
            mFileUploadMessage.onReceiveValue(null);
        }
        mFileUploadMessage = uploadMsg;
        if (mFileUploadMessageForAndroid5 != null) {
            mFileUploadMessageForAndroid5.onReceiveValue(null);
        }
        mFileUploadMessageForAndroid5 = onReceiveValue;
        // Without a helper or activity no picker opens, and the new callback stays stored without
        // an answer.
        if (null != mWebHelper && null != mWebHelper.getActivity()) {

            if (fileChooserParams != null) {
                // On the modern path the platform builds the intent from the page's accept types
                // and mode.
                Intent captureIntent = fileChooserParams.createIntent();
                mWebHelper.getActivity().startActivityForResult(captureIntent, 241);
            } else {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                mWebHelper.getActivity().startActivityForResult(Intent.createChooser(i, ""), 241);
            }
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

}
