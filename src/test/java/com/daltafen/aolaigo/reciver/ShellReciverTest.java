/*
 * Tests that ShellReciver shows a dialog of stored store-scan data for an openinfo broadcast only
 * when the application is flagged debuggable. The helper sets or clears FLAG_DEBUGGABLE, clears
 * the AppConfig and StoreScanData singletons, seeds one preference entry, delivers the broadcast
 * and returns the latest alert dialog. It returns null when no dialog was shown.
 */
package com.daltafen.aolaigo.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.daltafen.aolaigo.ui.homenative.StoreScanData;
import com.daltafen.aolaigo.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** ShellReciver: the "openinfo" shell broadcast shows the store-scan data, in a debuggable build only. */
@RunWith(RobolectricTestRunner.class)
public class ShellReciverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private AlertDialog openInfo(boolean debuggable) {
        ApplicationInfo info = app.getApplicationInfo();
        // Toggles only the debuggable bit and leaves every other flag as it was.
        info.flags = debuggable ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
        // Nulling both static instance fields means the next access builds new objects from the
        // changed flag and the seeded preferences, rather than reusing objects cached by an
        // earlier test.
        ReflectionHelpers.setStaticField(AppConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(StoreScanData.class, "instance", null);
        // commit() writes synchronously, so the entry exists before the receiver runs. The single
        // entry S01 with value 3 is expected to render as "S01: 3\n".
        app.getSharedPreferences("store_scan_data", Context.MODE_PRIVATE).edit().putString("S01", "3").commit();
        new ShellReciver().onReceive(app, new Intent(ShellReciver.SHELL_ACTION).putExtra("", "openinfo"));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void debugBuildShowsScanData() {
        AlertDialog dialog = openInfo(true);
        assertEquals("门店扫描数据", shadowOf(dialog).getTitle().toString());
        assertEquals("S01: 3\n", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void releaseBuildIgnoresIt() {
        assertNull(openInfo(false));
    }
}
