package com.daltafen.aolaigo;

import backend.BackendServer;
import backend.SmtpServer;

/**
 * Starts the backend stand-in on a free port, once per Robolectric sandbox (each has its own copy of this class), and
 * points the app's server_url at it (and smtp_server at the feedback mail stand-in). TestApplication calls it before
 * the app's set-up, so every test's app talks to the servers of its own sandbox.
 */
public final class TestBackend {
    private static BackendServer server;
    private static SmtpServer mail;

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = new BackendServer(0).start();
                mail = new SmtpServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("server_url", "http://127.0.0.1:" + server.getPort() + "/");
        System.setProperty("smtp_server", "127.0.0.1:" + mail.getPort());
        return server;
    }

    /** The server as its data files give it: what earlier tests posted is gone. */
    public static BackendServer fresh() {
        try {
            get().reset();
            mail.clear();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** The mail server stand-in of this sandbox: the messages the app sent. */
    public static SmtpServer mail() {
        get();
        return mail;
    }
}
