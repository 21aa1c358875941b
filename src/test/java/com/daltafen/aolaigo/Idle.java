package com.daltafen.aolaigo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltafen.aolaigo.utils.AppTools;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** Lets background requests finish and their answers run on the main looper. */
public final class Idle {
    /** Points the app at this sandbox's backend: each Robolectric sandbox (class loader) starts its own TestBackend. */
    public static void backend() {
        System.setProperty("server_url", "http://127.0.0.1:" + TestBackend.get().getPort() + "/");
        AppTools.init(RuntimeEnvironment.getApplication());
    }

    public static boolean until(BooleanSupplier done) {
        return until(done, 100);
    }

    private static boolean until(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** A few rounds of the above, for answers that change nothing visible. */
    public static void settle() {
        until(() -> false, 5);
    }

    /** The last request the backend stand-in got on this path, or null. */
    public static Map<String, Object> sent(String path) {
        Map<String, Object> last = null;
        for (Map<String, Object> r : TestBackend.get().received()) {
            if (path.equals(r.get("path"))) {
                last = r;
            }
        }
        return last;
    }
}
