/*
 * Fills one mall's card from a city data entity. initView inflates the layout and looks up its
 * widgets. initData loads the background image and the texts, stores the map coordinates and sends
 * phone taps to the dialer. setLocationData then uses those stored coordinates to show the
 * distance from the user's position, so it gives a meaningful result only after initData has run;
 * before that both coordinates are still 0.
 */
package com.daltafen.aolaigo.ui.findmall.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.Beam.SingleCityBean;
import com.daltafen.aolaigo.ui.location.LocationHelper;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

public class CityDetailView extends BaseDetailView<SingleCityBean.DataEntity> {
    private SimpleDraweeView sdv_mall_pic;
    private TextView mall_name;
    private TextView bt_go_see;
    private TextView tv_distance;
    private TextView tv_address;
    private TextView tv_time;
    private TextView tv_phone;
    /**
     * Mall coordinates parsed in initData; each becomes 0 when its source string is null or empty.
     */
    private double mlongitude;
    private double mlatitudes;

    public CityDetailView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.find_shop_single_mall, null);
        sdv_mall_pic = (SimpleDraweeView) mRootView.findViewById(R.id.sdv_mall_pic);
        mall_name = (TextView) mRootView.findViewById(R.id.mall_name);
        tv_distance = (TextView) mRootView.findViewById(R.id.tv_distance);
        tv_address = (TextView) mRootView.findViewById(R.id.tv_address);
        tv_time = (TextView) mRootView.findViewById(R.id.tv_time);
        tv_phone = (TextView) mRootView.findViewById(R.id.tv_phone);
        bt_go_see = (TextView) mRootView.findViewById(R.id.bt_go_see);
    }

    /**
     * 显示定位数据，需要判断是否有定位
     *
     * @param myLng
     * @param myLat
     */
    public void setLocationData(double myLng, double myLat) {
        // A zero in either argument is treated as "no location fix". The distance text is then
        // left unchanged rather than cleared.
        if (myLng != 0 && myLat != 0) {
            String distanceText = LocationHelper.getInstance(). getDistanceText(myLng, myLat, mlongitude, mlatitudes);
            tv_distance.setText(distanceText);
        }
    }

    @Override
    public void initData(final SingleCityBean.DataEntity data) {
        String img_background = data.getImg_background();
        if (!TextUtils.isEmpty(img_background)) {
            String imgurl = img_background;
            // Any path that does not contain "http" anywhere is treated as relative and prefixed
            // with AppTools.icon_img_url, so "a/b.png" becomes icon_img_url + "a/b.png". Strings
            // containing "https" also match and are used as they are. An empty path loads nothing.
            if (!img_background.contains("http")) {
                imgurl = AppTools.icon_img_url + img_background;
            }
            sdv_mall_pic.setImageURI(Uri.parse(imgurl));
        }

        bt_go_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mall_name.setText(data.getCityName() + "样例广场·示范商场");
        tv_address.setText(data.getProjectAddress());
        tv_time.setText(data.getOpenTime());
        tv_phone.setText(data.getPhone());

        String longitude = data.getMap_longitude();
        String latitudes = data.getMap_latitudes();

        // TextUtils.isEmpty also covers null, so a missing value becomes 0. Text that is not a
        // number throws NumberFormatException here.
        mlongitude = Double.valueOf(TextUtils.isEmpty(longitude) ? "0" : longitude);
        mlatitudes = Double.valueOf(TextUtils.isEmpty(latitudes) ? "0" : latitudes);

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. The number is read from the captured entity at tap time.
                Uri uri = Uri.parse("tel:" + data.getPhone());
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                mContext.startActivity(it);
            }
        });


    }


}
