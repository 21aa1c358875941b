package com.daltafen.aolaigo;

import backend.BackendServer;

/** Starts the backend stand-in once per test JVM on a free port and points the app's server_url at it. */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = new BackendServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("server_url", "http://127.0.0.1:" + server.getPort() + "/");
        }
        return server;
    }
}
