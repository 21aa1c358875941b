/*
 * Starts RelationGoodsTypeActivity the way a caller does, through its static start helper, then
 * builds it from the captured intent. Fragment 0 holds the bought list and fragment 1 the browsed
 * list. The test checks that both lists fill, that picking a goods updates the selection counter,
 * and that confirming returns the pick to the caller.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import static com.daltafen.aolaigo.ui.zone.ZoneSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltafen.aolaigo.Idle;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.ZoneSupport;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Goods to link to a photo (tabs bought, browsed, collected): bought and browsed goods show; the picked goods go back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class RelationGoodsTypeActivityTest {
    @Test
    public void boughtAndBrowsedGoodsShowAndThePickGoesBack() {
        ZoneSupport.backend();
        AppTools.UID = "100001";
        Activity caller = Robolectric.setupActivity(Activity.class);
        PreferenceUtil.getInstance(caller).setLogin(true);
        // Under Robolectric, start only records the intent, so the next line takes that intent to
        // give the built activity the same extras.
        RelationGoodsTypeActivity.start(caller, 0);
        Intent start = shadowOf(caller).getNextStartedActivity();
        RelationGoodsTypeActivity type = Robolectric.buildActivity(RelationGoodsTypeActivity.class, start).setup().get();
        RecyclerView browsed = type.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.relation_recyclerview);
        assertTrue(shows(browsed, "双肩背包"));
        RecyclerView bought = type.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.relation_recyclerview);
        // The bought list fills after a search request whose pid is the ids "50001" and "50002"
        // joined by an underscore.
        assertTrue(Idle.until(() -> bought.getAdapter().getItemCount() > 0));
        assertEquals("50001_50002", Idle.sent("/search/search.ashx").get("pid"));

        // The row's checkbox is clicked rather than the row, because the checkbox is what adds the
        // goods to the selection.
        browsed.getLayoutManager().findViewByPosition(0).findViewById(R.id.cb_check).performClick();
        assertEquals("1/6", ((TextView) type.findViewById(R.id.tv_select_count)).getText().toString());
        type.findViewById(R.id.btn_relation_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(type).getResultCode());
        // The result list sits under the same extra key that PublishActivity reads its photos
        // from.
        assertEquals(1, ((List<?>) shadowOf(type).getResultIntent().getSerializableExtra("RelationGoodsTypeActivity")).size());
    }
}
