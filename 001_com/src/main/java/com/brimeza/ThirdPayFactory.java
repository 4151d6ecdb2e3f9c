/*
 * Returns the payment implementation picked by a fixed index into a table that holds one entry,
 * and logs that entry's class name and version on each call.
 */
package com.brimeza;

import com.brimeza.m4399.Pay4399;
import com.brimeza.payInterface.IPayThird;
import com.util.LogUtil;

public class ThirdPayFactory {

	//定义所要使用的支付方式
	private final static int payTypeIndex = 0; //0：4399
	
	//定义支持的支付方式
	private final static IPayThird[] payTypes = new IPayThird[] { 
		new Pay4399()//4399的支付接口
		};
	
	public static IPayThird getThirdPay() {
		//打印正在使用的支付信息
		LogUtil.i("使用的支付方式为：" + payTypes[payTypeIndex].getClass().getName());
		LogUtil.i("使用的支付版本为：" + payTypes[payTypeIndex].getPayVersion());
		return payTypes[payTypeIndex];
	}
}
