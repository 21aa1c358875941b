package com.daltafen.aolaigo.ui.me.order;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.utils.AppTools;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Shared setup of the order, after-sale and review tests: the backend, the logged-in demo user, idling. */
public final class OrderTests {
    /** Points the app at the test backend (the Application may start before the backend) and logs in user 100001. */
    public static void logIn() {
        TestBackend.get();
        AppTools.init(RuntimeEnvironment.getApplication());
        AppTools.UID = "100001";
        AppTools.LOGIN = true;
    }

    /** Lets background requests answer and their callbacks run. */
    public static void idle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
