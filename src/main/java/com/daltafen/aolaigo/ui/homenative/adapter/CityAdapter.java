/*
 * Shows a list of location entries in a RecyclerView, each with a name, a project address and,
 * once the user's position is known, a distance, and reports row taps to a registered listener.
 * The list and the user's coordinates come in through the constructor, setCities and
 * setUserLocation, and each setter triggers a full rebind so every visible row recomputes its
 * text. onCreateViewHolder and onBindViewHolder only delegate to createItemViewHolder and
 * bindItem, which inflate the row layout and fill its views.
 */
package com.daltafen.aolaigo.ui.homenative.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.home.bean.HomeLocationBean;
import com.daltafen.aolaigo.ui.location.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list so getItemCount and bindItem always have a list, even when the
     * constructor receives null; a null argument keeps whatever list is already held.
     */
    private List<HomeLocationBean.DataEntity> cities = new ArrayList<>();

    /**
     * A value of 0 in either coordinate, the default, means no usable position; bindItem shows a
     * distance only when both are non-zero.
     */
    private double userLatitude = 0d;
    private double userLongitude = 0d;
    private Context context;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((CityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CityAdapter(Context context, List<HomeLocationBean.DataEntity> cities) {
        this.context = context;
        if (cities != null) {
            this.cities = cities;
        }

    }

    /**
     * Replaces the list only for a non-null argument but notifies in every case, so passing null
     * still rebinds the current rows.
     */
    public void setCities(List<HomeLocationBean.DataEntity> cities) {
        if (cities != null) {
            this.cities = cities;
        }

        notifyDataSetChanged();
    }

    public void setUserLocation(double lat, double lng) {
        userLatitude = lat;
        userLongitude = lng;
        notifyDataSetChanged();
    }

    private CityClickListener listener;

    public void setOnCityClickListener(CityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the row's position at tap time plus the tapped entry's name and code.
     */
    public interface CityClickListener {
        void onCityClick(int pos, String cityName, String cityCode);
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityName;
        public TextView distance;
        public TextView address;
        public RelativeLayout layout;

        public CityViewHolder(View view) {
            super(view);
            cityName = (TextView) view.findViewById(R.id.tv_location_city);
            distance = (TextView) view.findViewById(R.id.tv_location_city_distance);
            address = (TextView) view.findViewById(R.id.tv_location_city_adress);
            layout = (RelativeLayout) view.findViewById(R.id.rl_address_layout);
        }
    }

    public CityViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the row root's XML layout
        // params against the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.home_location_city_item, null);
        return new CityViewHolder(v);
    }

    public void bindItem(final CityViewHolder holder, int position) {

        final HomeLocationBean.DataEntity city = cities.get(position);

        holder.cityName.setText(city.getCityName());
        holder.address.setText(city.getProjectAddress());

        if ( (userLatitude != 0d) && (userLongitude != 0d)) {
            String lng = city.getMap_longitude();

            // Empty coordinate strings become "0" so Double.valueOf gets a parsable value; a
            // non-numeric string would still throw NumberFormatException.
            double c_lng = Double.valueOf(TextUtils.isEmpty(lng) ? "0" : lng);
            String lat = city.getMap_latitudes();
            double c_lat = Double.valueOf(TextUtils.isEmpty(lat) ? "0" : lat);

            String distanceText = LocationHelper.getInstance().getDistanceText(
                    userLatitude, userLongitude, c_lng, c_lat);

            // The helper's distance text is appended to a fixed prefix.
            holder.distance.setText("距离最近约" + distanceText);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read when the tap happens, so it follows later moves of the row,
                // while name and code come from the entry captured at bind time.
                int position = holder.getLayoutPosition();
                if (listener != null) {
                    listener.onCityClick(position, city.getCityName(), city.getCityCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }
}
