/*
 * Shows up to six fixed image slots of a "special hot" home section and opens a page when one is
 * tapped. The constructor keeps the caller's list without copying it and runs initView. initView
 * loads each item's image into the slot with the same index and makes that slot clickable. onClick
 * maps the tapped slot back to its index, and initData loads skuid and title from that item into
 * fields. onClick then builds a JSON-like params string and starts either ChannelActivity or
 * GoodsDetailActivity.
 */
package com.daltafen.aolaigo.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 特色热卖选项卡
 */
public class SpecialHotView implements View.OnClickListener {

    /**
     * Read at construction and again on each click, so it must still hold the same items when a
     * slot is tapped.
     */
    private List<HomeCons> mSpecialHotList;
    private Context context;
    private View view;

    private RelativeLayout mLinearLayout_content;
    private SimpleDraweeView firstImage;
    private SimpleDraweeView secondImage;
    private SimpleDraweeView thirdImage;
    private SimpleDraweeView fourthImage;
    private SimpleDraweeView fifthImage;
    private SimpleDraweeView sixthImage;

    /**
     * These fields hold only the values of the most recent click and are overwritten on every tap.
     */
    private HomeCons cons;
    private String skuid;
    private String title;
    private Intent intent;
    private String event_id;
    private String params;
    private String url;
    private String id;

    public SpecialHotView(Context context, View view, List<HomeCons> mSpecialHotList) {
        this.context = context;
        this.view = view;
        this.mSpecialHotList = mSpecialHotList;
        initView();
    }

    private void initView() {
        firstImage = (SimpleDraweeView) view.findViewById(R.id.home_SpecialHotView_img_first);
        secondImage = (SimpleDraweeView) view.findViewById(R.id.home_SpecialHotView_img_second);
        thirdImage = (SimpleDraweeView) view.findViewById(R.id.home_SpecialHotView_img_third);
        fourthImage = (SimpleDraweeView) view.findViewById(R.id.home_SpecialHotView_img_fourth);
        fifthImage = (SimpleDraweeView) view.findViewById(R.id.home_SpecialHotView_img_fifth);
        sixthImage = (SimpleDraweeView) view.findViewById(R.id.home_SpecialHotView_img_sixth);
        // With fewer than six items, the remaining slots get no image and no listener, so they
        // never reach onClick. Items past the sixth are ignored.
        if (!mSpecialHotList.isEmpty() && mSpecialHotList.size() > 0) {
            for (int position = 0; position < mSpecialHotList.size(); position++) {
                if (position == 0) {
                    initViewData(firstImage, position);
                    firstImage.setOnClickListener(this);
                } else if (position == 1) {
                    initViewData(secondImage, position);
                    secondImage.setOnClickListener(this);
                } else if (position == 2) {
                    initViewData(thirdImage, position);
                    thirdImage.setOnClickListener(this);
                } else if (position == 3) {
                    initViewData(fourthImage, position);
                    fourthImage.setOnClickListener(this);
                } else if (position == 4) {
                    initViewData(fifthImage, position);
                    fifthImage.setOnClickListener(this);
                } else if (position == 5) {
                    initViewData(sixthImage, position);
                    sixthImage.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Slot 0 opens the channel activity page and sends the skuid as "id". Slot 1 opens a
            // fixed page address and sends no id. Slots 2 to 5 open goods detail and send the
            // skuid under "skuId". Every slot reports the same event name, and each params string
            // ends with a newline after the closing brace.
            case R.id.home_SpecialHotView_img_first:
                initData(0);
                event_id = "home_local_specialty";
                url = "views/activity.html";
                params = "{\"title\":\"" + title + "\",\"id\":\"" + skuid + "\",\"event_id\":\"" + event_id + "\",\"url\":\"" + url + "\"}\n";
                intent = new Intent(context, ChannelActivity.class);
                intent.putExtra("params", params);
                // Tracking casts the context to HomesActivity after the activity has started, and
                // nothing in this method catches a failed cast.
                context.startActivity(intent);
                ((HomesActivity)context).trackEvent(event_id);
                break;
            case R.id.home_SpecialHotView_img_second:
                initData(1);
                event_id = "home_local_specialty";
                url = "http://m.shop.example/http://app.shop.example/20150814-c1.html";
                params = "{\"event_id\":\"" + event_id + "\",\"title\":\"" + title + "\",\"url\":\"" + url + "\"}\n";
                intent = new Intent(context, ChannelActivity.class);
                intent.putExtra("params", params);
                context.startActivity(intent);
                ((HomesActivity)context).trackEvent(event_id);
                break;
            case R.id.home_SpecialHotView_img_third:
                initData(2);
                event_id = "home_local_specialty";
                url = "views/product-detail.html";
                params = "{\"skuId\":\"" + skuid + "\",\"event_id\":\"" + event_id + "\",\"title\":\"" + title + "\",\"url\":\"" + url + "\"}\n";
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("params", params);
                context.startActivity(intent);
                ((HomesActivity)context).trackEvent(event_id);
                break;
            case R.id.home_SpecialHotView_img_fourth:
                initData(3);
                event_id = "home_local_specialty";
                url = "views/product-detail.html";
                params = "{\"skuId\":\"" + skuid + "\",\"event_id\":\"" + event_id + "\",\"title\":\"" + title + "\",\"url\":\"" + url + "\"}\n";
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("params", params);
                context.startActivity(intent);
                ((HomesActivity)context).trackEvent(event_id);
                break;
            case R.id.home_SpecialHotView_img_fifth:
                initData(4);
                event_id = "home_local_specialty";
                url = "views/product-detail.html";
                params = "{\"skuId\":\"" + skuid + "\",\"event_id\":\"" + event_id + "\",\"title\":\"" + title + "\",\"url\":\"" + url + "\"}\n";
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("params", params);
                context.startActivity(intent);
                ((HomesActivity)context).trackEvent(event_id);
                break;
            case R.id.home_SpecialHotView_img_sixth:
                initData(5);
                event_id = "home_local_specialty";
                url = "views/product-detail.html";
                params = "{\"skuId\":\"" + skuid + "\",\"event_id\":\"" + event_id + "\",\"title\":\"" + title + "\",\"url\":\"" + url + "\"}\n";
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("params", params);
                context.startActivity(intent);
                ((HomesActivity)context).trackEvent(event_id);
                break;
            default:
                break;
        }
    }

    /**
     * Loads skuid from the item at the given index. title is replaced only when skuid is
     * non-empty, so an item without a skuid sends the title from the previous click, or null if no
     * earlier click set it.
     */
    private void initData(int position) {
        // An index past the list end throws here. Listeners are only set on slots that had an item
        // when the view was built.
        cons = mSpecialHotList.get(position);
        skuid =cons.getSkuid();
        if (!TextUtils.isEmpty(skuid)) {
            title = cons.getTitle();
        }
    }

    /**
     * A src containing "http" anywhere is used as the full address. Any other src is treated as a
     * path and prefixed, so "img/a.png" becomes AppTools.icon_img_url + "img/a.png".
     */
    private void initViewData(SimpleDraweeView view, int position) {
        if(mSpecialHotList.get(position).getSrc().contains("http")){
            view.setImageURI(Uri.parse(mSpecialHotList.get(position).getSrc()));
        } else {
            view.setImageURI(Uri.parse(AppTools.icon_img_url  + mSpecialHotList.get(position).getSrc()));
        }

    }
}
