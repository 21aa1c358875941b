package com.daltafen.aolaigo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.homenative.HomeActivityTest;
import com.daltafen.aolaigo.utils.AppTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2.5 an H5 channel page opened from home loads its page from the local H5 package. */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
    private ChannelActivity channel;
    private WebView web;

    @Before
    public void open() {
        HomeActivityTest.useBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra("where", "native_home")
                .putExtra("params", "{\"url\":\"app/activity/html/winter.html\",\"title\":\"冬季大促\"}");
        channel = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        web = (WebView) channel.findViewById(R.id.search_web);
    }

    @Test
    public void channelPageLoadsItsUrl() {
        assertEquals(AppTools.FILEPATH + "app/activity/html/winter.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("冬季大促", ((TextView) channel.findViewById(R.id.textView_content)).getText().toString());
    }

    /** J2.6 the page's script opens a goods detail through the bridge. */
    @Test
    public void bridgeOpensTheGoodsThePageNames() {
        new JsBridge(channel, web).loadPage("product-detail", "{\"skuId\":\"S1001\"}", "");
        Intent next = shadowOf(channel).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1001", next.getStringExtra("skuid"));
    }
}
