/*
 * Robolectric tests for the pay and help web dialogs. Each test shows a dialog in a
 * FragmentActivity, finds its WebView by resource name and drives the WebViewClient callbacks by
 * hand. It then checks progress dialogs, visibility, confirmation dialogs and what reached the
 * RechargeCallback, whose events are recorded as text in results.
 */
package cn.m4399.recharge.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.m4399.recharge.model.callbacks.RechargeCallback;
import cn.m4399.recharge.utils.common.FtnnRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FtnnWebDialogTest {

    private static final String URL = "https://pay.example/cashier";

    /**
     * Every callback appends one entry in arrival order, so whole-list comparisons also check that
     * nothing extra was reported.
     */
    private final List<String> results = new ArrayList<>();
    private final RechargeCallback callback = new RechargeCallback() {
        @Override
        public void onResult(int code, String message) {
            results.add(code + " " + message);
        }

        @Override
        public void onResultUrl(String url) {
            results.add(url);
        }

        @Override
        public void onUserCancel() {
            results.add("cancel");
        }
    };
    private FragmentActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Needed before show, because RId and the dialogs resolve resources through FtnnRes's
        // static context.
        FtnnRes.init(activity);
    }

    /**
     * Runs pending main-looper work, such as dismissals the dialog posts, so getDialog() reflects
     * them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * DialogFragment.show commits asynchronously, so the dialog and its WebView exist only after
     * idle. webView and client are overwritten on each call, so later callbacks target the newest
     * dialog.
     */
    private DialogFragment show(DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "web");
        idle();
        webView = (WebView) dialog.getDialog().findViewById(FtnnRes.RId("pay_webview"));
        client = shadowOf(webView).getWebViewClient();
        return dialog;
    }

    private DialogFragment showPay(boolean isCardPay) {
        FtnnPayWebDialog dialog = FtnnPayWebDialog.newInstance(isCardPay, URL);
        dialog.setCallback(callback);
        return show(dialog);
    }

    /**
     * Takes the most recently shown dialog as the progress dialog, so call it right after the step
     * that should show one.
     */
    private static ProgressDialog progress() {
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A page start shows the opening message and hides the WebView until it finishes. A URL
     * containing pay_info_display.php is then reported as code 4000 with PayResult's text, and the
     * dialog closes.
     */
    @Test
    public void payPageOpensThenReportsTheDisplayPageAndCloses() {
        DialogFragment dialog = showPay(false);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        client.onPageStarted(webView, URL, null);
        assertTrue(progress().isShowing());
        assertEquals("正在打开页面…", shadowOf(progress()).getMessage());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        client.onPageFinished(webView, URL);
        assertFalse(progress().isShowing());
        assertEquals(View.VISIBLE, webView.getVisibility());

        client.onPageStarted(webView, "https://pay.example/pay_info_display.php?id=1", null);
        idle();
        assertEquals(Arrays.asList("4000 订单已提交，正在确认支付结果"), results);
        assertNull(dialog.getDialog());
    }

    @Test
    public void resultUrlAndLoadErrorReachTheCallbackAndClose() {
        DialogFragment dialog = showPay(false);
        client.onPageStarted(webView, "https://pay.example/?ac=display&order=1", null);
        idle();
        assertNull(dialog.getDialog());

        dialog = showPay(false);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", URL);
        idle();
        assertNull(dialog.getDialog());
        assertEquals(Arrays.asList("https://pay.example/?ac=display&order=1", "7001 host lookup"), results);
    }

    @Test
    public void backKeyAsksThenOkCancelsThePayment() {
        DialogFragment dialog = showPay(false);
        assertTrue(dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要离开支付页面吗？", shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("cancel"), results);
        assertNull(dialog.getDialog());
    }

    @Test
    public void cardPayIsNotCancelableAndKeepsThePageHidden() {
        DialogFragment dialog = showPay(true);
        assertFalse(dialog.isCancelable());
        client.onPageStarted(webView, URL, null);
        assertEquals("正在充值，请稍候…", shadowOf(progress()).getMessage());
        client.onPageFinished(webView, URL);
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    @Test
    public void sslErrorOffersOnlyToCancel() {
        showPay(false);
        final List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        client.onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, URL));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SSL错误码：3", shadowOf(notice).getMessage());
        assertEquals(View.GONE, notice.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("cancel"), answers);
    }

    @Test
    public void helpPageShowsProgressFromStartToFinish() {
        show(FtnnHelpWebDialog.createInstance());
        assertEquals("http://my.example/help/article-pay", shadowOf(webView).getLastLoadedUrl());
        client.onPageStarted(webView, "http://my.example/help/article-pay", null);
        Dialog progress = progress();
        assertTrue(progress.isShowing());
        client.onPageFinished(webView, "http://my.example/help/article-pay");
        assertFalse(progress.isShowing());
    }
}
