package com.daltafen.aolaigo.ui.category;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.utils.AppTools;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Shared setup of the category/search/store tests: the backend and settling background requests. */
public final class BackendSupport {
    private BackendSupport() {
    }

    /** Starts the backend stand-in and points the app's URLs at it. */
    public static void backend() {
        TestBackend.get();
        AppTools.init(RuntimeEnvironment.getApplication());
    }

    /** Lets background requests answer and their results post back to the main thread. */
    public static void settle() {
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
