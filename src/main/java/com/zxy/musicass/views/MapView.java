/*
 * Shows a web page inside a CardView. The WebView is created lazily on the first setDirection
 * call, not in the constructor. initWebView adds the WebView, gives it a minimum height of the
 * card's height plus 100 dp, enables JavaScript and loads a first decoded address. setDirection
 * then loads a second address, built by placing the direction between two decoded strings. The
 * chrome client grants geolocation to every origin without prompting and answers script alert and
 * confirm calls without showing any dialog.
 */
package com.zxy.musicass.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.settings.DimenUtil;

import app.crypto.StringDecoder;

public class MapView extends CardView {

    public WebView webView;
    public long lastLoadTime = 0L;

    public String url = "";

    public String baseUrl = "";
    public int direction = 0;

    public boolean ready = false;

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        webView = new WebView(getContext());

        addView(webView);

        // The WebView's minimum height is the card's height, read after DimenUtil.measureView has
        // run on the card, plus 100 dp.
        DimenUtil.measureView(this);
        webView.setMinimumHeight (getHeight() + DimenUtil.dpToPx (100));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled (true);
        webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Allows access (second argument true) without retaining the decision (third
                // argument false), so this callback runs again on later requests from the same
                // origin.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                result.confirm(); // no dialog shown: the script goes on
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.cancel(); // no dialog shown: answered as dismissed
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }


    public void setDirection(int direction) {
        // Builds the WebView on first use, which lets setDirection be the first call made after
        // construction.
        if (webView==null) {
            initWebView();
        }

        this.direction = direction;
        // Every call reloads the whole page. For example, direction 90 is inserted as the text
        // "90" between the two decoded parts.
        webView.loadUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + direction + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }
}
