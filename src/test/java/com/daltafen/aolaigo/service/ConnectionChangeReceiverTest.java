/*
 * Tests ConnectionChangeReceiver by setting the active network on the ConnectivityManager shadow
 * and delivering CONNECTIVITY_ACTION. On Wi-Fi it sets AppTools.ISWIFI. With a stored name and
 * password while logged out, it also logs in again, so AppTools.UID becomes the backend's user id.
 * With no active network it clears ISWIFI, and a running BornNoteActivity shows its network
 * warning banner.
 */
package com.daltafen.aolaigo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.BornNoteActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Network change: Wi-Fi sets the flag and logs the stored account in again; offline shows the banner. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.backend();
    }

    /**
     * Passing null means there is no active network, which the offline test uses.
     */
    private void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void wifiLogsInAgain() {
        PreferenceUtil prefs = PreferenceUtil.getInstance(app);
        prefs.setName("13912345678");
        prefs.setPsw("abc123");
        prefs.setLogin(false);
        // UID is emptied first, so a later match on 100001 can only come from the new login.
        AppTools.UID = "";
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED));
        new ConnectionChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppTools.ISWIFI);
        // The login request is asynchronous, so the test waits for UID instead of reading it at
        // once.
        assertTrue(Idle.until(() -> "100001".equals(AppTools.UID)));
    }

    @Test
    public void offlineClearsWifiAndShowsBanner() {
        // The stored name is emptied so no stored account is present when the network changes.
        PreferenceUtil.getInstance(app).setName("");
        BornNoteActivity screen = Robolectric.buildActivity(BornNoteActivity.class).setup().get();
        // The banner is the parent of the warning text view, and the parent's visibility is what
        // the test checks.
        View banner = (View) screen.findViewById(R.id.network_warning_text).getParent();
        assertEquals(View.GONE, banner.getVisibility());
        network(null);
        // onReceive is called directly to update ISWIFI. The system broadcast is also sent so
        // receivers registered by the activity get it, and the main looper is idled to deliver it.
        new ConnectionChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppTools.ISWIFI);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
