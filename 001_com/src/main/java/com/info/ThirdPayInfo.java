/*
 * Public mutable order fields handed to a channel's pay; price is decimal text such as "6.00".
 */
package com.info;

public class ThirdPayInfo {

	public String cpParam;
	public String orderId;
	public String price;
	public String produceName;
}
