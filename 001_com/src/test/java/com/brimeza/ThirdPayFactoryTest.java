/*
 * Tests that ThirdPayFactory picks the 4399 channel and how that channel drives
 * SingleOperateCenter. They check the config built from meta-data, orientation and label, and the
 * order passed to recharge. The Handler records each message as "what obj" in messages. Messages
 * arrive only after the main looper idles.
 */
package com.brimeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.brimeza.m4399.Pay4399;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdPayFactoryTest {

    private final List<String> messages = new ArrayList<>();
    private Activity activity;
    private Handler handler;
    private IPayThird pay;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This becomes the label ThirdTool.getAppName returns, so gameName is "Game".
        activity.getApplicationInfo().nonLocalizedLabel = "Game";
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what + " " + msg.obj);
            }
        };
        pay = ThirdPayFactory.getThirdPay();
    }

    /**
     * SingleOperateCenter is a process-wide singleton, so the paid answer is reset to keep the
     * next test starting unpaid.
     */
    @After
    public void tearDown() {
        SingleOperateCenter.getInstance().answerPaidForTest(false);
    }

    /**
     * Replaces the application meta-data that ThirdTool.getMetaDataFromApplication reads.
     */
    private void setMetaData(Bundle metaData) {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /**
     * The values exercise price truncation ("6.00" becomes "6") and URL encoding of '=', ' ', '&'
     * and '/' in cpParam and orderId.
     */
    private void payAndIdle() {
        ThirdPayInfo info = new ThirdPayInfo();
        info.price = "6.00";
        info.produceName = "60金币";
        info.cpParam = "uid=7 lv&9";
        info.orderId = "o/1";
        pay.pay(activity, info, handler);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The factory logs the chosen class under the tag ThirdPay, and this is its first entry.
     */
    @Test
    public void picksThe4399ChannelAndLogsIt() {
        assertTrue(pay instanceof Pay4399);
        assertEquals("4399", pay.getPayType());
        assertEquals("1.3.9", pay.getPayVersion());
        assertEquals("使用的支付方式为：com.brimeza.m4399.Pay4399", ShadowLog.getLogsForTag("ThirdPay").get(0).msg);
    }

    @Test
    public void isInitOnlyWhenTheSdkClassLoads() {
        assertTrue(pay.isInit());
        assertFalse(PayUtils.hasAddThirdSdk("cn.m4399.operate.MissingCenter"));
    }

    /**
     * An int meta-data value 123456 arrives as the text "123456"; portrait maps to orientation 1.
     */
    @Test
    public void startBuildsTheConfigFromMetaDataOrientationAndLabel() {
        Bundle metaData = new Bundle();
        metaData.putInt("4399_game_key", 123456);
        setMetaData(metaData);
        pay.start(activity, handler);
        OperateCenterConfig config = OperateCenterConfig.current;
        assertEquals("123456", config.gameKey);
        assertEquals(1, config.orientation);
        assertEquals("Game", config.gameName);
    }

    /**
     * Landscape maps to orientation 0, and a missing game key falls back to "".
     */
    @Test
    @Config(qualifiers = "land")
    public void startWithoutGameKeyInLandscape() {
        setMetaData(new Bundle());
        pay.start(activity, handler);
        assertEquals("", OperateCenterConfig.current.gameKey);
        assertEquals(0, OperateCenterConfig.current.orientation);
    }

    @Test
    public void payRechargesWholeYuanAndReportsTheVerdict() {
        pay.start(activity, handler);
        payAndIdle();
        RechargeOrder order = SingleOperateCenter.getInstance().getLastOrder();
        assertEquals("6", order.getJe());
        assertEquals("60金币", order.getGoods());
        // extra is form-encoded, so "uid=7 lv&9" becomes "uid%3D7+lv%269" and "o/1" becomes
        // "o%2F1". The unpaid verdict arrives as PAY_FAIL carrying the goods name.
        assertEquals("extra=uid%3D7+lv%269&cpOrderId=o%2F1", order.getExtra());
        assertEquals(Collections.singletonList(PayUtils.PAY_FAIL + " 60金币"), messages);

        // Switching the answer to paid turns the second purchase's message into PAY_SUCCESS,
        // appended after the first.
        SingleOperateCenter.getInstance().answerPaidForTest(true);
        payAndIdle();
        assertEquals(PayUtils.PAY_SUCCESS + " 60金币", messages.get(1));
    }

    /**
     * exit reports PAY_SUCCESS with its fixed text once the looper idles.
     */
    @Test
    public void exitSendsSuccessMessage() {
        pay.exit(activity, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(PayUtils.PAY_SUCCESS + " 4399执行退出接口..."), messages);
    }

    /**
     * After onDestroy, SingleOperateCenter has no listener, so recharge records the order but
     * sends no message.
     */
    @Test
    public void destroyStopsTheOperateCenter() {
        pay.start(activity, handler);
        pay.onDestroy(activity);
        payAndIdle();
        assertTrue(messages.isEmpty());
    }
}
