/*
 * Accepts SMTP sessions on the loopback address, one connection at a time on a daemon thread, and
 * records each completed DATA transfer as a from/to/data map that messages() returns. Unlike a
 * standard SMTP server, AUTH LOGIN succeeds for any user whose password is not blank, without
 * checking credentials. A repeated RCPT TO also replaces the earlier recipient, so each message
 * keeps only one address.
 */
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the shop's feedback mail server (the app's EmailUtils sends to it through the smtp_server setting).
 * A tiny SMTP server on 127.0.0.1: EHLO, AUTH LOGIN (any user with a non-empty password), MAIL FROM, RCPT TO, DATA,
 * QUIT; keeps every message it receives (from, to, data) for tests. Start: new SmtpServer(port).start().
 */
public class SmtpServer {
    private final ServerSocket socket;
    private final List<Map<String, String>> messages = new ArrayList<>();

    public SmtpServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public SmtpServer start() {
        Thread t = new Thread(() -> {
            while (true) {
                try (Socket c = socket.accept()) {
                    session(c);
                } catch (IOException e) {
                    if (socket.isClosed()) return;
                }
            }
        }, "smtp-stand-in");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** Every message received so far: "from", "to", "data" (headers and body, dots unstuffed). */
    public synchronized List<Map<String, String>> messages() {
        return new ArrayList<>(messages);
    }

    public synchronized void clear() {
        messages.clear();
    }

    private void session(Socket c) throws IOException {
        c.setSoTimeout(15000);
        BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = c.getOutputStream();
        boolean authed = false;
        String from = null, to = null, line;
        say(out, "220 127.0.0.1 ESMTP stand-in");
        while ((line = in.readLine()) != null) {
            String cmd = line.toUpperCase(Locale.ROOT);
            if (cmd.startsWith("EHLO") || cmd.startsWith("HELO")) {
                say(out, "250-127.0.0.1\r\n250 AUTH LOGIN");
            } else if (cmd.equals("QUIT")) {
                say(out, "221 bye");
                return;
            } else if (cmd.equals("AUTH LOGIN")) {
                say(out, "334 VXNlcm5hbWU6"); // "Username:"
                String user = in.readLine();
                say(out, "334 UGFzc3dvcmQ6"); // "Password:"
                String password = in.readLine();
                authed = user != null && password != null && !password.trim().isEmpty();
                say(out, authed ? "235 authenticated" : "535 authentication failed");
            } else if (!authed) {
                say(out, "530 authentication required");
            } else if (cmd.startsWith("MAIL FROM:")) {
                from = address(line);
                to = null;
                say(out, "250 ok");
            } else if (cmd.startsWith("RCPT TO:") && from != null) {
                to = address(line);
                say(out, "250 ok");
            } else if (cmd.equals("DATA") && to != null) {
                say(out, "354 end with <CRLF>.<CRLF>");
                StringBuilder data = new StringBuilder();
                while ((line = in.readLine()) != null && !line.equals(".")) {
                    data.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
                }
                Map<String, String> m = new LinkedHashMap<>();
                m.put("from", from);
                m.put("to", to);
                m.put("data", data.toString());
                synchronized (this) {
                    messages.add(m);
                }
                from = to = null;
                say(out, "250 queued");
            } else {
                say(out, cmd.startsWith("RCPT") || cmd.equals("DATA") ? "503 bad sequence of commands" : "502 not implemented");
            }
        }
    }

    private static String address(String line) {
        String a = line.substring(line.indexOf(':') + 1).trim();
        return a.startsWith("<") && a.endsWith(">") ? a.substring(1, a.length() - 1) : a;
    }

    private static void say(OutputStream out, String reply) throws IOException {
        out.write((reply + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
