package com.daltafen.aolaigo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import butterknife.internal.DebouncingOnClickListener;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.AppAnalyticsManager;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import org.robolectric.util.ReflectionHelpers;
import symeto.appdataanalysis.entity.PassParameter;

import java.util.TimerTask;

/** Adapts Fresco to the Robolectric host (no native code), starts the backend stand-in (back to its data files: each test is a fresh start), then runs the app's own set-up. */
public class TestApplication extends BaseApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        TestBackend.fresh();
        // Robolectric runs every test's app in one process: clear what an earlier test's app left in statics
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
        ReflectionHelpers.setStaticField(PreferenceUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ToastUtils2.enabled = true; // the home screen's exit turns toasts off for the rest of the process
        // own analytics (and its upload timer) starts again with this app's first screen, and uploads to this sandbox's stand-in (server_url)
        ReflectionHelpers.setStaticField(AnalyticsFacade.class, "instance", null);
        ReflectionHelpers.setStaticField(AppAnalyticsManager.class, "instance", null);
        TimerTask uploads = ReflectionHelpers.getStaticField(PassParameter.class, "timerImp");
        if (uploads != null) {
            uploads.cancel();
        }
        Bundle meta = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData;
        meta.putString("appurl", meta.getString("appurl").replace(getString(R.string.server_url), System.getProperty("server_url")));
        super.onCreate();
        Fresco.shutDown();
        ImagePipelineConfig.Builder config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        config.experiment().setNativeCodeDisabled(true);
        Fresco.initialize(this, config.build());
    }
}
