/*
 * Adapts the SingleOperateCenter payment SDK to the IPayThird interface. start builds an
 * OperateCenterConfig and initialises the SingleOperateCenter singleton with a recharge listener.
 * pay later calls recharge on that singleton and stores the handler that the listener's results go
 * to. onDestroy releases the singleton, and most other lifecycle methods do nothing.
 */
package com.brimeza.m4399;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.info.ThirdPayInfo;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.util.AppUtil;
import com.util.LogUtil;
import com.util.ThirdTool;

import java.net.URLEncoder;

public class Pay4399 implements IPayThird {

	private final static String PAY_VERSION = "1.3.9";
	private final static String PAY_TYPE = "4399";
	Handler mPayHandle;
	
	//判断是否加载了4399支付
	@Override
	public boolean isInit() {
		// Presence of the SDK is checked by its class name.
		return PayUtils.hasAddThirdSdk("cn.m4399.operate.SingleOperateCenter") ;
	}

	//加载支付SDK类
	@Override
	public void initDex(Context context) {
	}

	//加载游戏逻辑类
	@Override
	public void initData(Context context) {
	}

	//获取支付方式
	@Override
	public String getPayType() {
		return PAY_TYPE;
	}

	//获取支付版本号
	@Override
	public String getPayVersion() {
		return PAY_VERSION;
	}

	//初始化支付方式
	@Override
	public boolean init(final Context context, Handler mHandle) {
		// Nothing is set up here and true is always returned; configuration happens in start.
		return true;
	}

	//一些生命周期的回调
	@Override
	public void onAttachedToWindow(){};

	@Override
	public void onStart(Activity context){
	}

	@Override
	public void onRetart(Activity context) {
	}

	@Override
	public void onResume(Activity context){
	}

	@Override
	public void onPause(Activity context){
	}

	@Override
	public void onStop(Activity context){
	}

	@Override
	public void onDestroy(Activity context){
		try {
            // The exception is caught so a failure in the SDK does not propagate out of the
            // activity's onDestroy.
            SingleOperateCenter.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	};

	@Override
	public void onNewIntent(Activity activity, Intent intent){};

	@Override
	public void start(Activity context, Handler mHandle) {
		
		try{
			// The key comes from application metadata through Util4399 and is null when the
			// context is null.
			final String gameKey=Util4399.getGameKey(context);
			LogUtil.i("gameKey:"+gameKey);
			
			SingleOperateCenter instance = SingleOperateCenter.getInstance();
	        
			// 屏幕方向：横屏为0，否则为1
			new OperateCenterConfig.Builder(context)
	        .setDebugEnabled(true)
	        .setOrientation(AppUtil.isScreenOriatationLandscape(context) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
	        .setSupportExcess(true)
	        .setGameKey(gameKey)
	        .setGameName(ThirdTool.getAppName(context))
	        .build();
			singleRechargeListener =
					new SingleOperateCenter.SingleRechargeListener() {
			        	@Override
						public boolean notifyDeliverGoods(boolean isPaidOk, RechargeOrder order) {
			        		String je = order.getJe();//单位元
			        		String goods = order.getGoods();
							// The returned value tells the SDK whether goods were delivered, and
							// it mirrors isPaidOk.
							if (isPaidOk) {
								LogUtil.i("您花费 " + je
										+ "元， 购买了 " + goods);
								
								// mPayHandle is set in pay, so results go to the handler passed to
								// the most recent pay call.
								PayUtils.sendPaySuccessMessage(mPayHandle, goods);
								return true;
							} else {
								LogUtil.i("单机充值查询到的订单状态不正常，建议不要发放物品");
								
								PayUtils.sendPayFailMessage(mPayHandle, goods);
								return false;
							}
						}

						@Override
						public void onRechargeFinished(boolean isConfirming, String response) {
							// The finish callback only logs; delivery results are reported only
							// from notifyDeliverGoods.
							if (isConfirming) {
								LogUtil.i("订单状态，操作成功..." + response);
								
							} else {
								LogUtil.i("支付状态，支付失败..." + response);
							}
						}
					};
	        // 设置初始化时的监听者——也就是支付结果回调接口
			instance.init(context, singleRechargeListener);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	SingleOperateCenter.SingleRechargeListener singleRechargeListener;

	
	@Override
	public void pay(Activity context, ThirdPayInfo customPayInfo, Handler mHandle) {
		try{
			// The handler is stored first, so both the catch branch and the listener can report
			// through it.
			mPayHandle=mHandle;
			// 该串格式约定为:extra=xxx&cpOrderId=xxx
			String extra="extra="+URLEncoder.encode(customPayInfo.cpParam,"UTF-8")+"&cpOrderId="+URLEncoder.encode(customPayInfo.orderId,"UTF-8");
			LogUtil.i("extra:"+extra);
			SingleOperateCenter.getInstance().recharge(
					context,
					String.valueOf(ThirdTool.castPriceToInt(customPayInfo.price)),//金额
					customPayInfo.produceName,// 产品名称
					extra// 订单附带的业务参数
			);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including an encoding error, is reported as a failed payment with the
			// exception text.
			PayUtils.sendPayFailMessage(mPayHandle, e.toString());
		}
	}

	@Override
	public void getOrderDetail(Activity context, int orderId, Handler mHandle) {
	}

	@Override
	public void exit(Activity context, Handler mHandle) {
		// Exit does no SDK work and at once reports a success message on the given handler.
		PayUtils.sendPaySuccessMessage(mHandle, PAY_TYPE + "执行退出接口...");
	}

}
