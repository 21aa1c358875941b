/*
 * Opens the food-store page for store 301 and checks the title and the single coupon row. It then
 * marks the user logged in and taps the coupon's button. The claim request must carry the coupon's
 * act code F4101, and the screen must toast 领取成功 ("claimed").
 */
package com.daltafen.aolaigo.ui.findmall;

import static com.daltafen.aolaigo.ui.category.BackendSupport.backend;
import static com.daltafen.aolaigo.ui.category.BackendSupport.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.TestBackend;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** A food-mall store page lists the store's coupons; a logged-in user claims one. */
@RunWith(RobolectricTestRunner.class)
public class SingleFoodMallActivityTest {
    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void couponsListAndClaim() {
        SingleFoodMallActivity mall = Robolectric.buildActivity(SingleFoodMallActivity.class,
                new Intent().putExtra("storeid", "301").putExtra("shoppeid", "S301")).setup().get();
        // Both the store title and the coupon list come from backend answers, so they are read
        // only after this.
        settle();
        assertEquals("奥莱旗舰店", ((TextView) mall.findViewById(R.id.tv_title_brank)).getText().toString());
        RecyclerView list = mall.findViewById(R.id.rv_classify_food);
        RecyclerView.Adapter coupons = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        assertEquals(1, coupons.getItemCount());
        RecyclerView.ViewHolder row = coupons.createViewHolder(new FrameLayout(mall), 0);
        // Position 0 is the only coupon; its text 奥莱旗舰店满100减20 is the store name followed by the
        // coupon's terms.
        coupons.bindViewHolder(row, 0);
        assertEquals("奥莱旗舰店满100减20", ((TextView) row.itemView.findViewById(R.id.tv_explain)).getText().toString());

        // Login is set after the row is bound and before the tap, so the state that counts is the
        // one read when the button is pressed.
        PreferenceUtil.getInstance(mall).setLogin(true);
        row.itemView.findViewById(R.id.quick_button).performClick();
        // The claim is answered asynchronously; without settling, neither the request log nor the
        // toast would show it yet.
        settle();
        List<Map<String, Object>> got = TestBackend.get().received();
        // The last recorded request is the claim, and its act code is that of the bound coupon.
        assertEquals("F4101", got.get(got.size() - 1).get("act_code"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }
}
