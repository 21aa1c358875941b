/*
 * Checks the older web-view search result screen. The "data" keyword fills both the title and the
 * loaded list URL. The page's favourite callback either saves through /personal.ashx when logged
 * in or opens LoginsActivity when not. Tapping the title starts SearchActivity with the keyword as
 * "key". A second test shows that a "params" extra holding an empty JSON object yields the list
 * URL with nothing after "?".
 */
package com.daltafen.aolaigo.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.UIHelper;
import com.daltafen.aolaigo.ui.category.search.SearchActivity;
import com.daltafen.aolaigo.ui.personal.LoginsActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Older H5 search results: the keyword page loads, a favourite from the page is saved (or asks to log in), the title reopens search. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /** Lets late answers land and drops the shared loading dialog, so the next test class starts clean. */
    @After
    public void settle() {
        Idle.settle();
        ReflectionHelpers.setStaticField(UIHelper.class, "loadDialog", null);
    }

    @Test
    public void showsKeywordPageAndSavesFavourite() {
        Idle.backend();
        // The favourite path reads a UID and the stored login flag, so both are set by hand
        // instead of logging in.
        AppTools.UID = "100001";
        PreferenceUtil prf = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prf.setLogin(true);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("data", "连衣裙");
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        assertEquals("连衣裙", ((TextView) a.findViewById(R.id.search_result_search)).getText().toString());
        assertTrue(shadowOf((WebView) a.findViewById(R.id.search_list_webview)).getLastLoadedUrl().endsWith("search-list.html?keyword=连衣裙"));
        // addFavourite is called as the page would call it; the skuId in its JSON argument goes
        // out as collect_goods_id.
        a.addFavourite("{\"skuId\":\"S1001\"}", "fav");
        assertTrue(Idle.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("S1001", Idle.sent("/personal.ashx").get("collect_goods_id"));
        // With the login flag cleared, the same call starts LoginsActivity instead of saving.
        prf.setLogin(false);
        a.addFavourite("{\"skuId\":\"S1001\"}", "fav");
        assertEquals(LoginsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The title shows the keyword, and tapping it hands that keyword back to SearchActivity.
        a.findViewById(R.id.search_result_search).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", search.getStringExtra("key"));
    }

    @Test
    public void emptyParamsObjectOpensTheListPage() {
        Idle.backend();
        // An object with no keys adds no query pairs, so the URL ends right after "?".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("params", "{}");
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        assertTrue(shadowOf((WebView) a.findViewById(R.id.search_list_webview)).getLastLoadedUrl().endsWith("search-list.html?"));
    }
}
