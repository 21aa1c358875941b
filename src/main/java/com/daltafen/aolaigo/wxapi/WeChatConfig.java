/*
 * Static WeChat identifiers shared by this package; appId is what every class here registers with,
 * and partnerId fills WeChatManager's pay requests.
 */
package com.daltafen.aolaigo.wxapi;

public class WeChatConfig {

	/**
	 * 微信分配的公众号ID
	 */
	public static final String appId = "YOUR_WECHAT_APP_ID";

	/**
	 * 微信支付分配的商户号
	 */
	public static final String partnerId = "YOUR_WECHAT_PARTNER_ID";

	/**
	 * 微信分配的应用密钥
	 */
	public static final String appSecret = "YOUR_WECHAT_APP_SECRET";

	public static final String partnerKey = "YOUR_WECHAT_PARTNER_KEY";

	public static final String appKey = "YOUR_WECHAT_APP_KEY";

}
