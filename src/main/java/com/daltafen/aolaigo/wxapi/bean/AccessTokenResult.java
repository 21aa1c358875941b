/*
 * Getter-only holder of an access token and an openid; nothing here assigns the fields, so a new
 * instance returns null from both getters.
 */
package com.daltafen.aolaigo.wxapi.bean;

public class AccessTokenResult {
	private String accessToken;
	private String openid;

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenid() {
		return openid;
	}
}
