/*
 * Hosts a payment page in a full-screen WebView and turns the addresses it visits into results for
 * a RechargeCallback. newInstance stores the card-payment flag and the start URL in the fragment
 * arguments. onCreate reads the flag, and onCreateView builds the progress dialog before the
 * WebView, so the client can use it from the first page. PayWebViewClient checks each started URL
 * for result markers and reports them, and stopAndDismiss then sets payFinished. That flag makes
 * later page starts simply close the dialog and turns off the back-key confirmation. setCallback
 * must be called before loading begins, because the callback is used without a null check.
 */
package cn.m4399.recharge.ui.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.common.ProgressDialog;
import cn.m4399.common.dialog.AlertDialogBuilder;
import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.model.callbacks.RechargeCallback;
import cn.m4399.recharge.utils.common.FtnnLog;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.StringUtils;

/*********************
 * 配置一个收银台样式的WebView
 *********************/
public class FtnnPayWebDialog extends DialogFragment {

    private View rootView;
    private boolean cardPay;
    private boolean payFinished = false;

    private RechargeCallback callback;
    private ProgressDialog progressDialog;

    public static FtnnPayWebDialog newInstance(boolean isCardPay, String bundleUrl) {
        Bundle args = new Bundle();
        args.putBoolean("card_type", isCardPay);
        args.putString("url", bundleUrl);
        FtnnPayWebDialog fragment = new FtnnPayWebDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // With card payment the dialog cannot be cancelled by the back key or an outside touch, so
        // leaving goes only through the key listener's confirmation.
        cardPay = getArguments().getBoolean("card_type");
        if (cardPay)
            setCancelable(false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissing here keeps the progress dialog from staying on screen after the payment
        // dialog is cancelled, for example from the confirmation's positive button.
        super.onCancel(dialog);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(FtnnRes.RLayout("m4399_rec_page_pay_web"), container, false);
        createProgressDialog();
        initWebView();

        // Ask the user to confirm before leaving the payment page with the back key
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first, non-repeated key-up of back counts, and only while payment is
                // unfinished. Returning true consumes the key so the dialog stays open behind the
                // confirmation; once payFinished is set, false lets the default handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && event.getRepeatCount() == 0 && !payFinished) {

                    new AlertDialogBuilder(getActivity())
                            .setTitle(FtnnRes.RStringStr("m4399_rec_pay_web_promot"))
                            .setCancelable(false).setMessage(FtnnRes.RStringStr("m4399_rec_pay_web_message"))
                            .setNegativeButton(FtnnRes.RStringStr("m4399_rec_pay_web_cancel"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(FtnnRes.RStringStr("m4399_rec_pay_web_ok"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog1, int which) {
                            dialog1.dismiss();
                            // Cancelling the outer payment dialog runs onCancel, which dismisses
                            // the progress dialog, and only then is the user's cancel reported to
                            // the callback.
                            dialog.cancel();
                            callback.onUserCancel();
                        }
                    }).create().show();
                    return true;
                }

                return false;
            }
        });

        return rootView;
    }

    public void setCallback(RechargeCallback callback) {
        this.callback = callback;
    }

    private void createProgressDialog() {
        // Card payment shows the recharging text instead of the page-opening text.
        String toastStr = FtnnRes.RStringStr("m4399_rec_on_opening_web");
        if (cardPay)
            toastStr = FtnnRes.RStringStr("m4399_rec_on_recharging");
        progressDialog = new ProgressDialog(getActivity(), toastStr);
    }

    private boolean hasKeyword(String url, String keyWords) {
        return StringUtils.hasKeyword(url, keyWords);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebView payWebView = rootView.findViewById(FtnnRes.RId("pay_webview"));
        //启用支持javascript
        WebSettings settings = payWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        payWebView.setWebViewClient(new PayWebViewClient());

        // The page stays hidden until the first page finishes. For card payment it is never made
        // visible, so the user sees only the progress dialog.
        payWebView.setVisibility(View.INVISIBLE);
        payWebView.loadUrl(getArguments().getString("url"));
    }

    private class PayWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
            FtnnLog.d("onPageStarted: " + url);
            // The order of checks matters. A start after payFinished only closes again. A URL
            // containing "pay_info_display.php" reports code 4000 with its PayResult message. A
            // URL containing "ac=display", such as "x.php?ac=display&id=1", is passed whole to
            // onResultUrl. Any other URL just shows the progress dialog if it is not already
            // showing.
            if (payFinished) {
                stopAndDismiss(view);
            } else if (hasKeyword(url, "pay_info_display.php")) {
                callback.onResult(4000, PayResult.getMessage(4000));
                stopAndDismiss(view);
            } else if (hasKeyword(url, "ac=display")) {
                callback.onResultUrl(url);
                stopAndDismiss(view);
            } else {
                if (progressDialog != null && !progressDialog.isShowing())
                    progressDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            if (!cardPay)
                view.setVisibility(View.VISIBLE);
            // hide rather than dismiss keeps the same dialog, so the next page start can show it
            // again.
            if (progressDialog != null)
                progressDialog.hide();
            view.requestFocus();
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            {
                // The alert shows the primary SSL error code and offers only a cancel button,
                // which cancels the handler so the page is not loaded.
                new AlertDialog.Builder(view.getContext()).setTitle(FtnnRes.RStringStr("m4399_ope_ssl_error"))
                        .setMessage(FtnnRes.RStringStr("m4399_ope_ssl_error_code") + error.getPrimaryError())
                        .setNegativeButton(FtnnRes.RStringStr("m4399_ope_cancel"), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                }).create().show();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            FtnnLog.v("onReceivedError：" + failingUrl);
            // Any load error is reported as code 7001 with the WebView's description, and the
            // dialog is then closed.
            callback.onResult(7001, description);
            stopAndDismiss(view);
        }

        /**
         * Stops loading, removes the progress dialog, marks the payment finished and dismisses the
         * fragment. Because payFinished is set, later page starts and back-key presses no longer
         * report or prompt.
         */
        void stopAndDismiss(WebView payWebView) {
            payWebView.stopLoading();
            if (progressDialog != null)
                progressDialog.dismiss();
            payFinished = true;
            FtnnPayWebDialog.this.dismiss();
        }
    }
}
