/*
 * Forwards WebView file chooser requests to one OpenFileChooserCallBack given at construction. The
 * older single-Uri path and the Android 5 multi-Uri path reach different callback methods, so an
 * implementer handles both. WebView then waits for the matching ValueCallback to receive the
 * result.
 */
package com.velnedor.hita.ta.client;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands a page's file chooser request to the activity given at construction.
 */
public class WebChomeClient extends WebChromeClient {

    private OpenFileChooserCallBack openFileChooserCallBack;

    /**
     * The callback is required; a null one makes every chooser request throw NullPointerException.
     */
    public WebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        this.openFileChooserCallBack = openFileChooserCallBack;
    }

    /**
     * Called by WebViews before Android 5, which have no onShowFileChooser.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // capture is dropped; only the callback and accept type are passed on.
        openFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The result goes straight back to WebView, where true promises that filePathCallback will
        // be invoked.
        return openFileChooserCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }
}
