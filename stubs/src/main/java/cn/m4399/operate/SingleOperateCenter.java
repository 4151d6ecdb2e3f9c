// Stand-in for the 4399 single-player operate SDK (a billing service, not rebuilt). No payment is made:
// recharge() answers unpaid unless a test's own call to answerPaidForTest(true) says otherwise.
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {

    private static final SingleOperateCenter instance = new SingleOperateCenter();

    private SingleRechargeListener listener;
    private RechargeOrder lastOrder;
    private boolean paid;

    public static SingleOperateCenter getInstance() {
        return instance;
    }

    public void init(Context context, SingleRechargeListener listener) {
        this.listener = listener;
    }

    public void recharge(Activity activity, String amount, String goods, String extra) {
        lastOrder = new RechargeOrder(amount, goods, extra);
        if (listener == null) {
            return;
        }
        listener.notifyDeliverGoods(paid, lastOrder);
        listener.onRechargeFinished(paid, paid ? "paid" : "not paid");
    }

    public void destroy() {
        listener = null;
    }

    public RechargeOrder getLastOrder() {
        return lastOrder;
    }

    public void answerPaidForTest(boolean paid) {
        this.paid = paid;
    }

    public interface SingleRechargeListener {

        boolean notifyDeliverGoods(boolean isPaidOk, RechargeOrder order);

        void onRechargeFinished(boolean isConfirming, String response);
    }
}
