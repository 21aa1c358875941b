package com.daltafen.aolaigo.event.count;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.ui.BornNoteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimerTask;

import symeto.appdataanalysis.entity.PassParameter;

/** J11.4 own analytics (off in the shipped build: the test turns the app's switch on): a page visit and a login are recorded and uploaded every period. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void setUp() {
        Idle.backend();
        Bundle meta = new Bundle();
        meta.putString("appurl", "http://127.0.0.1:" + TestBackend.get().getPort() + "/appdata.ashx");
        meta.putInt("website", 1);
        meta.putInt("periodtime", 1);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        AnalyticsFacade.enabled = true;
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(crash);
        ((TimerTask) ReflectionHelpers.getStaticField(PassParameter.class, "timerImp")).cancel();
        AnalyticsFacade.getInstance(app).reset();
        AnalyticsFacade.enabled = false;
    }

    private static boolean uploaded(String action, String key, String value) {
        return TestBackend.get().received().stream().anyMatch(r -> "/appdata.ashx".equals(r.get("path"))
                && action.equals(r.get("action")) && value.equals(r.get(key)));
    }

    @Test
    public void pageVisitAndLoginAreUploaded() throws Exception {
        Robolectric.buildActivity(BornNoteActivity.class).setup();
        Thread.setDefaultUncaughtExceptionHandler(crash);
        AnalyticsFacade.loginAccount("13912345678");
        for (int i = 0; i < 150 && !uploaded("username", "username", "13912345678"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(uploaded("pageentry", "activityname", BornNoteActivity.class.getName()));
        assertTrue(uploaded("username", "username", "13912345678"));
    }
}
