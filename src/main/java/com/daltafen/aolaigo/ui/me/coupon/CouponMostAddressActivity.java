/*
 * Lists a coupon's store addresses. launch packs a serializable list of StoresListEntity and a
 * title into the Intent, and onCreate reads both back, feeds the list and its size to
 * CouponAdressAdapter, makes the back icon finish the screen and shows the title with a prefix.
 * All setup happens in onCreate, which leaves the two base-class hooks empty.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.coupon.adapter.CouponAdressAdapter;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoresListEntity;
import com.daltafen.aolaigo.view.NetworkErrorView;

import java.io.Serializable;
import java.util.List;

public class CouponMostAddressActivity extends BaseActivity {

    private ListView addressList;
    private List<StoresListEntity> stores;
    private ImageView backButton;
    private TextView titleText;
    private String title;
    private NetworkErrorView networkErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.coupon_most_store_address_layout);
        // An unchecked cast of the extra. The list must be present, because the adapter call below
        // reads its size.
        stores = (List<StoresListEntity>) getIntent().getSerializableExtra("storesArrayList");
        title = getIntent().getStringExtra("title");
        addressList = (ListView) findViewById(R.id.lv_address);
        backButton = (ImageView) findViewById(R.id.coupon_most_store_address_return);
        titleText = (TextView) findViewById(R.id.coupon_most_store_address_text);
        addressList.setAdapter(new CouponAdressAdapter(stores, stores.size(), this));
        networkErrorView = (NetworkErrorView) findViewById(R.id.networkerror_layout);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title is shown after a fixed "all" prefix; a missing title extra would show as
        // "所有null".
        titleText.setText("所有"+title);
    }

    /**
     * The list is cast to Serializable, so it must be a serializable implementation, such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void launch(Context context, List<StoresListEntity> storesList, String title)
    {
        Intent starter = new Intent(context, CouponMostAddressActivity.class);
        starter.putExtra("storesArrayList", (Serializable) storesList);
        starter.putExtra("title", title);
        context.startActivity(starter);
    };
    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {

    }
}
