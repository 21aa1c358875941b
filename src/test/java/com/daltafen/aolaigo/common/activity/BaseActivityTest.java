/*
 * Checks that BaseActivity.goToActivityByType maps each HomeCons type name to the screen it
 * starts, and checks the extras that route carries. Each case resets the login preferences and
 * AppTools.UID, builds a BornNoteActivity as the host screen, routes a HomeCons parsed from JSON,
 * and reads the next started intent through Robolectric's shadow. setUp points the app at this
 * sandbox's backend before any screen is built.
 */
package com.daltafen.aolaigo.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.ui.BornNoteActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.coupon.GetCouponsActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.ui.me.redpocket.activity.RedPocketActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Central router: goToActivityByType opens the screen for each type name. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Idle.backend();
    }

    /**
     * The name and uid are cleared on every call, so one case's login cannot carry into the next.
     * When login is true, UID is set to "100001"; otherwise it is empty.
     */
    private Intent route(boolean login, String json) {
        PreferenceUtil prefs = PreferenceUtil.getInstance(app);
        prefs.setName("");
        prefs.put("uid", "");
        prefs.setLogin(login);
        AppTools.UID = login ? "100001" : "";
        BaseActivity screen = Robolectric.buildActivity(BornNoteActivity.class).setup().get();
        // The second argument, "banner", is the same for every route.
        screen.goToActivityByType(new Gson().fromJson(json, HomeCons.class), "banner");
        // Gives the intent of the first activity the host started.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void typeNamesOpenTheirScreens() throws Exception {
        Intent detail = route(true, "{\"typeName\":\"product_detail\",\"skuid\":\"S1001\"}");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S1001", detail.getStringExtra("skuid"));
        Intent channel = route(true, "{\"typeName\":\"activite\",\"href2\":\"h5/sale.html\",\"title\":\"Sale\"}");
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        // For the "activite" type, href2 ends up as "url" inside the JSON string extra "params".
        assertEquals("h5/sale.html", new JSONObject(channel.getStringExtra("params")).getString("url"));
        Intent search = route(true, "{\"typeName\":\"search\",\"skuid\":\"keyword=裙\",\"bname\":\"\",\"title\":\"裙子\"}");
        // skuid holds "keyword=裙", and the route passes only the part after "=" as params.keyword.
        assertEquals("裙", new JSONObject(search.getStringExtra("params")).getString("keyword"));
        assertEquals(SearchResultActivity2.class.getName(), search.getComponent().getClassName());
        assertEquals(CouponActivity.class.getName(), route(true, "{\"typeName\":\"coupon\"}").getComponent().getClassName());
    }

    /** The other type names; a promoted product with a pickup city ("x|city" colour) sets the pickup globals. */
    @Test
    public void otherTypeNamesOpenTheirScreens() {
        Object[][] routes = {{"myRedPacket", RedPocketActivity.class}, {"custom", ChannelActivity.class},
                {"product_introduce", ChannelActivity.class}, {"activityChannel", ChannelActivity.class},
                {"messageCenter", MessageCenterActivity.class}, {"getCoupons", GetCouponsActivity.class},
                {"promoteProduct", GoodsDetailActivity.class}};
        for (Object[] r : routes) {
            // Every route gets the same skuid and a fontcolor of "red|哈尔滨".
            Intent next = route(true, "{\"typeName\":\"" + r[0] + "\",\"skuid\":\"S1002\",\"fontcolor\":\"red|哈尔滨\"}");
            assertEquals((String) r[0], ((Class<?>) r[1]).getName(), next.getComponent().getClassName());
        }
        // These values are checked only after the whole loop, so they show that the globals hold
        // these values at the end, not which route set them.
        assertEquals("哈尔滨", AppTools.ZITI_CITY);
        assertEquals("S1002", AppTools.ZITI_SKUID);
    }

    @Test
    public void couponNeedsLogin() {
        // When logged out, the coupon type leads to the login screen instead of CouponActivity.
        assertEquals(LoginActivity.class.getName(), route(false, "{\"typeName\":\"coupon\"}").getComponent().getClassName());
    }
}
