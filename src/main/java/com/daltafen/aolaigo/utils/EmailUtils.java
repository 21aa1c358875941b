package com.daltafen.aolaigo.utils;

import android.util.Log;

/**
 * 意见反馈邮件。客户端不内置SMTP发送（不连接代码中写死的邮件服务器），只记录未发送。
 */
public class EmailUtils {

	public static boolean SendEmail(String host, String from, String user, String password, String to, String port,
									String subject, String content) {
		Log.w("EmailUtils", "mail not sent: no SMTP transport in this build (" + subject + ")");
		return false;
	}
}
