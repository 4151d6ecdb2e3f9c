/*
 * Shows a help page in a full-screen, title-less, translucent dialog that holds a single WebView,
 * with a progress dialog covering each page load. onCreateView inflates the layout and then sets
 * up the WebView, which loads a fixed address. The WebViewClient shares the progressDialog field
 * between its two callbacks: a page start replaces any open progress dialog with a new one, and a
 * page finish dismisses it and clears the field.
 */
package cn.m4399.recharge.ui.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.common.ProgressDialog;
import cn.m4399.recharge.utils.common.FtnnRes;

/*********************
 * 配置一个收银台样式的WebView
 *********************/
public class FtnnHelpWebDialog extends DialogFragment {

    private View rootView;
    private ProgressDialog progressDialog;

    public static FtnnHelpWebDialog createInstance()
    {
        return new FtnnHelpWebDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, so that the dialog opens
        // full screen without a title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(FtnnRes.RLayout("m4399_rec_page_pay_web"), container, false);
        initWebView();
        return rootView;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebView helpWebView = rootView.findViewById(FtnnRes.RId("pay_webview"));
        //启用支持javascript
        WebSettings settings = helpWebView.getSettings();
        // JavaScript is turned on and zoom with built-in controls is allowed, so the help page can
        // run its scripts and be zoomed.
        settings.setJavaScriptEnabled(true);

        // 支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        helpWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);

                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any progress dialog left from an earlier page start is dismissed before a new
                // one is created, so redirects never stack up more than one.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = ProgressDialog.show(FtnnHelpWebDialog.this.getActivity(), FtnnRes.RStringStr("m4399_rec_on_opening_web"));
            }
        });

        // Loading starts only after the client is attached, so the first page start already shows
        // the progress dialog.
        helpWebView.loadUrl("http://my.example/help/article-pay");
    }
}
