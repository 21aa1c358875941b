/*
 * Getter-only holder of an openid, nickname and avatar URL; nothing here assigns them, so all
 * three are null on a new instance.
 */
package com.daltafen.aolaigo.wxapi.bean;

public class UserInfo2 {
	private String openid;
	private String nickname;
	private String headimgurl;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}
}
