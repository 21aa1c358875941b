/*
 * Rotates headline entries from a HomeData block through a TextSwitcher every three seconds, above
 * a top image and a background image. initView builds the switcher's text views and the rotation
 * task. It also adds an attach listener that starts the task when the root view joins a window and
 * removes it when the view leaves. initData hides the section when isShow is non-zero; otherwise
 * it loads the images and, when there are entries, restarts rotation at index 0. Each run stores
 * the shown entry as the switcher's tag and its id in eventId, and both click paths read these to
 * open that entry through BaseFragmentActivity.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomePageHotNewsView extends BaseHomeView implements View.OnClickListener {

    /**
     * Index of the next entry to show; the task wraps it with modulo and then advances it, leaving
     * it one past the shown entry.
     */
    private int currentIndex;
    /**
     * Created with the default constructor, so the task runs on the looper of the thread that
     * built this view.
     */
    private Handler handler = new Handler();
    private Runnable task;
    private TextSwitcher textSwitcher;

    private SimpleDraweeView homeHotTopBg;
    private SimpleDraweeView homeHotBg;

    private List<HomeCons> datas = new ArrayList<HomeCons>();

    /**
     * Tracking id of the headline now shown, such as "home_headline_2"; both click handlers read
     * it.
     */
    private String eventId;
    private HomeData homeData;

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.home_page_hot_layout, null);

        homeHotBg = (SimpleDraweeView) mRootView.findViewById(R.id.home_page_hot_bg);
        homeHotTopBg = (SimpleDraweeView) mRootView.findViewById(R.id.home_hot_news);
        homeHotTopBg.setOnClickListener(this);

        textSwitcher = (TextSwitcher) mRootView.findViewById(R.id.act_show_title);
        // TextSwitcher asks this factory for its two child views. Each gets the same style and a
        // click listener that reads the switcher's tag, so a click opens whichever entry was set
        // last.
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView() {
                // 文字大小
                int textSize = 13;
                // 字体颜色
                int textColor = Color.parseColor("#666666");
                TextView t = new TextView(mContext);
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                t.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                t.setSingleLine();
                t.setEllipsize(TextUtils.TruncateAt.END);
                t.setGravity(Gravity.CENTER_VERTICAL);
                t.setTextColor(textColor);
                t.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        HomeCons homeCons = (HomeCons) textSwitcher.getTag();
                        ((BaseFragmentActivity) mContext).goToActivityByType(homeCons, eventId);
                    }
                });

                return t;
            }
        });

        // With 3 entries and index 3, a run wraps to 0, shows entry 0 with id "home_headline_0"
        // and leaves the index at 1.
        task = new Runnable() {
            public void run() {
                if (datas.size() > 0) {
                    currentIndex = currentIndex % datas.size();
                    eventId = "home_headline_" + currentIndex;
                    HomeCons homeCons = datas.get(currentIndex++);
                    textSwitcher.setTag(homeCons);
                    textSwitcher.setText(Html.fromHtml(homeCons.getTitle()));
                    try {
                        // After setText, the current view is the one just switched in, so the
                        // colour lands on the new headline. A blank colour leaves the view's
                        // existing colour, and a bad colour string is printed and ignored.
                        TextView currentView = (TextView) textSwitcher
                                .getCurrentView();
                        if (homeCons.getFontcolor() != null
                                && !homeCons.getFontcolor().trim().equals("")) {
                            currentView.setTextColor(Color.parseColor(homeCons
                                    .getFontcolor()));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Posts itself again every 3000 ms whether or not there are entries; only
                // removeCallbacks stops it.
                handler.postDelayed(this, 3000);
            }
        };

        // Rotation runs only while the view is attached. Removing before posting keeps a single
        // pending copy of the task.
        mRootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (datas.size() > 0) {
                    handler.removeCallbacks(task);
                    handler.postDelayed(task, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(task);
            }
        });
    }

    @Override
    public void initData(HomeData homeData) {
        // Any isShow other than 0 hides the whole section and skips loading.
        if (homeData.getIsShow() != 0) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        mRootView.setVisibility(View.VISIBLE);

        // The top image loads whenever bgimg is set, with no time window.
        if (!TextUtils.isEmpty(homeData.getBgimg())) {
            ImageUrlUtils.loadImage(homeHotTopBg, homeData.getBgimg(), 1080, 1080);
        }

        // The background uses the first entry's src, and only while serverCurrentTime lies inside
        // the block's bg start and end times.
        if (ImageUrlUtils.isInTimeRange(homeData.getBg_s_time(), homeData.getBg_e_time(), serverCurrentTime))
        {
            // getCons() may be null here; the background then stays unloaded.
            if(homeData.getCons()!=null&&homeData.getCons().size()>0&&!TextUtils.isEmpty(homeData.getCons().get(0).getSrc())){
                ImageUrlUtils.loadImage(homeHotBg,
                          homeData.getCons().get(0).getSrc(), 1080, 1080);
            }
        }
        // Resetting to 0 and reposting with no delay shows the first headline at once and cancels
        // any pending run.
        if (homeData.getCons() != null && homeData.getCons().size() > 0) {
            this.homeData = homeData;
            datas = homeData.getCons();
            currentIndex = 0;
            handler.removeCallbacks(task);
            handler.postDelayed(task, 0);
        }
    }

    public HomePageHotNewsView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_hot_news:
                // Acts only after initData has stored a block with entries; the entry opened is
                // the switcher's tag.
                if (homeData != null && homeData.getCons() != null
                        && homeData.getCons().size() > 0 && currentIndex <= homeData.getCons().size()) {
                    HomeCons homeCons = (HomeCons) textSwitcher.getTag();
                    ((BaseFragmentActivity) mContext).goToActivityByType(homeCons, eventId);
                }
                break;

            default:
                break;
        }
    }

}
