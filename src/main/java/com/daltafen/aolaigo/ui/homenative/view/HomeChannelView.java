/*
 * Shows the home page's grid of channel icons from one HomeData block, with an optional background
 * image. initView finds the RecyclerView and the background view. initData then works out the
 * column count and icon size from screen_type, binds a new ChannelAdapter, fills blank font
 * colours and hands the block's entries to the adapter. Taps come back through onItemClick, which
 * reads the entry at that position in datasource and opens it through the hosting
 * BaseFragmentActivity. setbgImg reads the url and flag that setbgUrl stores, so it shows nothing
 * until setbgUrl has set both.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.adapter.ChannelAdapter;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeChannelView extends BaseHomeView implements ChannelAdapter.OnItemClickListener {

    /**
     * The entry list given to the adapter and indexed by onItemClick; initData points it at the
     * block's own cons list.
     */
    private List<HomeCons> datasource = new ArrayList<HomeCons>();

    private RecyclerView mRecyclerView;
    private ChannelAdapter adapter;

    private SimpleDraweeView HomeChannleBg;
    /**
     * Full background address built by setbgUrl and read by setbgImg.
     */
    private String url;

    /**
     * Set by setbgUrl when the first entry's src is non-empty and inside its time window; initData
     * loads the block's bgimg only while this is false.
     */
    boolean bgImgShowed = false;

    public HomeChannelView(Context context) {
        super(context);
    }

    /**
     * Must run before initData, which uses both views found here.
     */
    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.home_channel_view, null);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.home_channle_recycler);
        HomeChannleBg = (SimpleDraweeView) mRootView.findViewById(R.id.home_channel__bg);
    }

    @Override
    public void initData(HomeData homeData) {

        // Defaults when the block gives no screen_type: four columns with 55-size icons.
        int screen_type = 4;
        int icon_height = 55;
        int icon_width = 55;


        if (!TextUtils.isEmpty(homeData.getScreen_type())) {
            // The server value is offset by one, so "3" gives 4 columns and "4" gives 5; a
            // non-numeric string throws NumberFormatException here.
            screen_type = Integer.valueOf(homeData.getScreen_type()) + 1;
        }

        // Clamps the grid to at least four columns; "0" would give 1 and becomes 4.
        if(screen_type < 4){
            screen_type = 4;
        }

        // Only the five-column grid shrinks icons to 40; four, six or more columns keep 55.
        if (screen_type == 4) {
            icon_height = 55;
            icon_width = 55;
        } else if (screen_type == 5) {
            icon_height = 40;
            icon_width = 40;
        } else {
            icon_height = 55;
            icon_width = 55;
        }


        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext,
                screen_type);
        mRecyclerView.setLayoutManager(layoutManager);
        // A new adapter is bound on every call; setData below fills it once the entries are known.
        adapter = new ChannelAdapter(mContext, datasource, icon_width, icon_height);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The block's bgimg loads only while serverCurrentTime lies between its bg start and end
        // times.
        if (ImageUrlUtils.isInTimeRange(homeData.getBg_s_time(),
                homeData.getBg_e_time(), serverCurrentTime)) {
            if (!bgImgShowed) {
                ImageUrlUtils.loadImage(HomeChannleBg,
                        homeData.getBgimg(), 1080, 1080);
            }
        }
        if (homeData.getCons() != null && homeData.getCons().size() > 0) {
            List<HomeCons> cons = homeData.getCons();
            if (cons.size() > 0) {
                String colors = "";
                // The first pass takes the first non-blank font colour; for colours "", "#ff0000",
                // "" it picks "#ff0000".
                for (HomeCons homeCons : cons) {
                    if (!TextUtils.isEmpty(homeCons.getFontcolor()
                            .trim())) {
                        colors = homeCons.getFontcolor();
                        break;
                    }
                }
                // The second pass copies that colour into every blank entry so all labels match;
                // with no coloured entry the blanks stay blank.
                for (HomeCons homeCons : cons) {
                    if (TextUtils.isEmpty(homeCons.getFontcolor().trim())) {
                        homeCons.setFontcolor(colors);
                    }
                }
            }
            // After this, datasource is the same list that goes to the adapter, so onItemClick
            // positions match the shown icons.
            if (datasource != null && datasource.size() > 0) {
                datasource.clear();
            }
            datasource = cons;

            adapter.setData(datasource, true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        HomeCons homeCons = datasource.get(position);
        String eventId = "";
        // Only positions 0 to 9 get a tracking id such as "home_icon_3"; later positions pass an
        // empty id.
        if (position <= 9) {
            eventId = "home_icon_" + position;
        }
        ((BaseFragmentActivity) mContext).goToActivityByType(homeCons,
                eventId);
    }

    /**
     * Builds a Fresco controller with autoplay so animated images play, or clears the image when
     * no url is flagged; any exception is printed and ignored.
     */
    public void setbgImg() {
        try {
            if (bgImgShowed && !TextUtils.isEmpty(url)
                    && HomeChannleBg != null) {
                AbstractDraweeController draweeController = Fresco
                        .newDraweeControllerBuilder()
                        .setUri(Uri.parse(url)).setAutoPlayAnimations(true)
                        .build();
                HomeChannleBg.setController(draweeController);
            } else {
                HomeChannleBg.setImageURI((Uri) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks only at the first entry. A src without "http" gets AppTools.icon_img_url in front, so
     * "a/b.png" becomes that base plus "a/b.png". When homeData or that src is missing, url and
     * the flag keep their earlier values.
     */
    public void setbgUrl(HomeData homeData) {
        if (homeData != null && homeData.getCons() != null
                && homeData.getCons().size() > 0
                && homeData.getCons().get(0) != null
                && homeData.getCons().get(0).getSrc() != null) {
            url = homeData.getCons().get(0).getSrc();
            Boolean r = ImageUrlUtils.isInTimeRange(
                    homeData.getCons().get(0).getMs_s_time(),
                    homeData.getCons().get(0).getMs_e_time(), serverCurrentTime);
            if (!TextUtils.isEmpty(url) && r) {
                if (!url.contains("http")) {
                    url = AppTools.icon_img_url + url;
                }
                bgImgShowed = true;
            } else {
                bgImgShowed = false;
            }
        }
    }
}
