package com.daltafen.aolaigo.utils;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 意见反馈邮件。用一个 Socket 按 SMTP 对话发出 (EHLO, AUTH LOGIN, MAIL FROM, RCPT TO, DATA, QUIT),
 * 主机和端口来自设置 smtp_server (AppTools.SMTP_SERVER)。每个应答都对才算发出。
 */
public class EmailUtils {

	public static boolean SendEmail(String host, String from, String user, String password, String to, String port,
									String subject, String content) {
		try (Socket socket = new Socket(host, Integer.parseInt(port))) {
			socket.setSoTimeout(15000);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			OutputStream out = socket.getOutputStream();
			// 信头 (主题按 UTF-8 编码) 加正文, 以 "." 开头的行前再加一个 "."
			String mail = ("From: <" + from + ">\nTo: <" + to + ">\nSubject: =?UTF-8?B?" + base64(subject)
					+ "?=\nContent-Type: text/plain; charset=UTF-8\nContent-Transfer-Encoding: 8bit\n\n" + content)
					.replace("\r\n", "\n").replace("\n", "\r\n").replace("\r\n.", "\r\n..") + "\r\n.";
			return reply(in, "220")
					&& send(out, in, "EHLO localhost", "250")
					&& send(out, in, "AUTH LOGIN", "334")
					&& send(out, in, base64(user), "334")
					&& send(out, in, base64(password), "235")
					&& send(out, in, "MAIL FROM:<" + from + ">", "250")
					&& send(out, in, "RCPT TO:<" + to + ">", "250")
					&& send(out, in, "DATA", "354")
					&& send(out, in, mail, "250")
					&& send(out, in, "QUIT", "221");
		} catch (Exception e) {
			Log.w("EmailUtils", "mail not sent: " + e);
			return false;
		}
	}

	private static String base64(String s) {
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	private static boolean send(OutputStream out, BufferedReader in, String line, String code) throws IOException {
		out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
		return reply(in, code);
	}

	/** 读一条应答 (多行的读到最后一行), 看它的码 */
	private static boolean reply(BufferedReader in, String code) throws IOException {
		String line;
		do {
			line = in.readLine();
			if (line == null)
				return false;
		} while (line.length() > 3 && line.charAt(3) == '-');
		return line.startsWith(code);
	}
}
