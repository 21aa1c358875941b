/*
 * Opens the order detail for a parent order, checks that its parcel list has two groups, and
 * follows the second parcel's goods into PackageDetailActivity. A second test builds
 * PackageDetailActivity from a hand-made product list to check the price formatting. Each test
 * logs in first, and idle() lets the screen's requests finish before views are read.
 */
package com.daltafen.aolaigo.ui.me.order.activity;

import static com.daltafen.aolaigo.ui.me.order.OrderTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.order.OrderTests;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Package tracking: an order sent in two parcels lists both; a parcel's goods open its detail. */
@RunWith(RobolectricTestRunner.class)
public class PackageDetailActivityTest {
    @Before
    public void setUp() {
        OrderTests.logIn();
    }

    @Test
    public void parcelsListTheirGoods() {
        // With this parent id and type 1, the detail screen lists the order's parcels.
        OrderDetailParentActivity detail = Robolectric.buildActivity(OrderDetailParentActivity.class,
                new Intent().putExtra("parentId", "P20261120003").putExtra("type", 1)).setup().get();
        idle();
        ExpandableListView parcels = (ExpandableListView) detail.findViewById(R.id.package_lists);
        ExpandableListAdapter adapter = parcels.getExpandableListAdapter();
        // One group per parcel; two are expected.
        assertEquals(2, adapter.getGroupCount());
        // First child row of the second parcel; a null convertView makes the adapter inflate a new
        // row, which is then inspected.
        View parcel = adapter.getChildView(1, 0, true, null, parcels);
        assertEquals("ZT2222222222", ((TextView) parcel.findViewById(R.id.ship_bill)).getText().toString());
        // Clicking the goods area starts PackageDetailActivity; the intent it built is passed
        // unchanged to the next screen.
        parcel.findViewById(R.id.layout_good_list).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());

        PackageDetailActivity goods = Robolectric.buildActivity(PackageDetailActivity.class, next).setup().get();
        ListView list = (ListView) goods.findViewById(R.id.package_detail_list);
        // Row 0 is the first item of that parcel.
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.good_info_content);
        assertEquals("赠品袜子", name.getText().toString());
    }

    /** A parcel's goods priced with cents show the unit price and the line total to the cent. */
    @Test
    public void goodsPricedWithCentsShowTheirTotal() {
        ProductListEntity shirt = new ProductListEntity();
        shirt.setProduct_Name("棉质T恤");
        // 59.9 with 2 pieces shows as 59.90 each; 59.9 × 2 = 119.8, shown as 119.80.
        shirt.setSALE_PRICE(59.9);
        shirt.setStart_Buy_Num(2);
        ArrayList<ProductListEntity> goods = new ArrayList<>();
        goods.add(shirt);
        // The list is passed as the package_list extra, so no server call is needed for this
        // screen.
        PackageDetailActivity screen = Robolectric.buildActivity(PackageDetailActivity.class,
                new Intent().putExtra("package_list", goods)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.package_detail_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("￥59.90x2", ((TextView) row.findViewById(R.id.good_info_single_price)).getText().toString());
        assertEquals("计:￥119.80", ((TextView) row.findViewById(R.id.good_info_total_price)).getText().toString());
    }
}
