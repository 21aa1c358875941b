package com.daltafen.aolaigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1.4 tab shell: the tab chosen by the extra "index" and by the SET_TAB_POSITION broadcast; cart and unread badges from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.backend();
    }

    private MainActivity open(String index, boolean login) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        AppTools.UID = login ? "100001" : "";
        PreferenceUtil.getInstance(app).setLogin(login);
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("index", index))
                .setup().get();
    }

    @Test
    public void indexAndBroadcastSwitchTabsAndCartBadgeShows() {
        MainActivity main = open("5", true);
        assertEquals(MainActivity.TAB_ME, main.getTabHost().getCurrentTabTag());
        app.sendBroadcast(new Intent(MainActivity.SET_TAB_POSITION).putExtra("flag", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_HOME, main.getTabHost().getCurrentTabTag());
        View cart = main.findViewById(R.id.tv_num);
        View unread = main.findViewById(R.id.tv_msg_num);
        assertTrue(Idle.until(() -> cart.getVisibility() == View.VISIBLE && unread.getVisibility() == View.VISIBLE));
    }

    @Test
    public void indexThreeOpensZoneAndBroadcastOpensCart() {
        MainActivity main = open("3", false);
        assertEquals(MainActivity.TAB_ORIGINAL, main.getTabHost().getCurrentTabTag());
        app.sendBroadcast(new Intent(MainActivity.SET_TAB_POSITION).putExtra("flag", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_CART, main.getTabHost().getCurrentTabTag());
    }
}
