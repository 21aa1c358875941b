package com.daltafen.aolaigo;

import backend.BackendServer;

/**
 * Starts the backend stand-in on a free port, once per Robolectric sandbox (each has its own copy of this class), and
 * points the app's server_url at it. TestApplication calls it before the app's set-up, so every test's app talks to the
 * server of its own sandbox.
 */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = new BackendServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("server_url", "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    /** The server as its data files give it: what earlier tests posted is gone. */
    public static BackendServer fresh() {
        try {
            get().reset();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}
