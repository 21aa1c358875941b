package com.daltafen.aolaigo.ui.me.order;

import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.category.BackendSupport;
import com.daltafen.aolaigo.utils.AppTools;

import org.robolectric.RuntimeEnvironment;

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
        BackendSupport.settle();
    }
}
