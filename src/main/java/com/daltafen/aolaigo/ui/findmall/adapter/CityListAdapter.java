/*
 * Binds a list of HomeLocationBean.DataEntity records to RecyclerView cards. Each card shows a
 * background image, a name built from the city name, the address, the opening time, the phone and,
 * once a device location is known, a distance. setCities replaces the list and setLocation
 * supplies coordinates, and both redraw every row. Tapping the phone opens the dialer, and tapping
 * the go button starts FindShopActivity with that row's city and project codes.
 */
package com.daltafen.aolaigo.ui.findmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.findmall.FindShopActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeLocationBean;
import com.daltafen.aolaigo.ui.location.LocationHelper;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 全部城市列表
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {
    /**
     * Backing rows; this may be null, in which case getItemCount reports zero and no row is ever
     * bound.
     */
    private List<HomeLocationBean.DataEntity> cities;
    /**
     * Device coordinates; when either one is 0, no location is treated as known and the distance
     * label is not written.
     */
    private double latitude = 0;
    private double longitude = 0;

    private Context context;

    public CityListAdapter(Context context, List<HomeLocationBean.DataEntity> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setCities(List<HomeLocationBean.DataEntity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        notifyDataSetChanged();
    }


    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the RecyclerView does not apply the root's
        // layout_ attributes.
        return new CityViewHolder(LayoutInflater.from(context).inflate(R.layout.find_shop_item_all_the_country, null));
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        final CityViewHolder finalHolder = holder;
        HomeLocationBean.DataEntity entity = cities.get(position);
        String img_background = entity.getImg_background();
        // Relative image paths get the AppTools.icon_img_url prefix, while any value containing
        // "http" is used as is; e.g. "a/b.jpg" becomes icon_img_url + "a/b.jpg". An empty or null
        // value leaves the image view unchanged.
        if (!TextUtils.isEmpty(img_background)) {
            if (!img_background.contains("http")) {
                img_background = AppTools.icon_img_url+img_background;
            }
            holder.pic.setImageURI(Uri.parse(img_background));
        }
        holder.goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = finalHolder.getLayoutPosition();
            }
        });
        // The displayed name is the city name with a fixed suffix appended.
        holder.name.setText(entity.getCityName()+"示例商场");
        holder.address.setText(entity.getProjectAddress());
        holder.time.setText(entity.getOpenTime());
        holder.phone.setText(entity.getPhone());

        // The distance is only computed after setLocation has given a nonzero latitude and
        // longitude; otherwise the label keeps whatever it last showed.
        if (latitude!= 0&&longitude!= 0){
            // Missing mall coordinates default to "0"; a non-numeric string makes Double.valueOf
            // throw NumberFormatException.
            double zlongitude= Double.valueOf(TextUtils.isEmpty(entity.getMap_longitude())?"0":entity.getMap_longitude());
            double zlatitude= Double.valueOf(TextUtils.isEmpty(entity.getMap_latitudes())?"0":entity.getMap_latitudes());
            // LocationHelper receives the device latitude and longitude followed by the mall
            // longitude and latitude, in that order, and returns ready-to-show text.
            String distanceText = LocationHelper.getInstance().getDistanceText(latitude, longitude, zlongitude, zlatitude);
            holder.distance.setText(distanceText);
        }

        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Uri phoneNum =  Uri.parse("tel:" + entity.getPhone());
                Intent intent = new Intent(Intent.ACTION_DIAL,phoneNum);
                context.startActivity(intent);
            }
        });

        // This listener is set after the earlier one on the same view, so it is what a tap runs.
        // It opens FindShopActivity with the name, city code and project code of the entity at the
        // bound position.
        holder.goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FindShopActivity.class);
                intent.putExtra("cityName",cities.get(position).getCityName());
                intent.putExtra("cityCode",cities.get(position).getCityCode());
                intent.putExtra("code",cities.get(position).getProject_code());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    /**
     * Holds one card's views, looked up once per inflated row so that binding does not search the
     * view tree again.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView pic;
        public TextView name,distance,address,time,phone;
        public TextView goButton;

        public CityViewHolder(View itemView) {
            super(itemView);
            pic = (SimpleDraweeView) itemView.findViewById(R.id.sdv_mall_pic);
            name = (TextView) itemView.findViewById(R.id.mall_name);
            distance = (TextView) itemView.findViewById(R.id.tv_distance);
            address = (TextView) itemView.findViewById(R.id.tv_address);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
            goButton = (Button) itemView.findViewById(R.id.bt_go_see);
        }
    }
}
