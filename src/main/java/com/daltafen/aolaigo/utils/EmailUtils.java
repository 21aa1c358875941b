/*
 * Sends one plain-text UTF-8 message through JavaMail with SMTP authentication, taking the server
 * address from a shared setting and the login from the caller.
 */
package com.daltafen.aolaigo.utils;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 意见反馈邮件, 用 JavaMail 经 SMTP 发出。服务器 "主机:端口" 来自设置 smtp_server (AppTools.SMTP_SERVER),
 * 不用调用方给的 host 和 port。发不出时抛出 MessagingException。
 */
public class EmailUtils {

	public static void SendEmail(String host, String from, String user, String password, String to, String port,
								 String subject, String content) throws MessagingException {
		// SMTP_SERVER must hold a colon; without one, server[1] throws
		// ArrayIndexOutOfBoundsException instead of MessagingException.
		String[] server = AppTools.SMTP_SERVER.split(":");
		Properties props = new Properties();
		props.put("mail.smtp.host", server[0]);
		props.put("mail.smtp.port", server[1]);
		props.put("mail.smtp.auth", "true");
		MimeMessage message = new MimeMessage(Session.getInstance(props));
		message.setFrom(new InternetAddress(from));
		message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
		message.setSubject(subject, "UTF-8");
		message.setText(content, "UTF-8");
		// This overload of Transport.send logs in with user and password, which
		// mail.smtp.auth=true requires.
		Transport.send(message, user, password);
	}
}
