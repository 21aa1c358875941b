/*
 * Rotates headline entries through a TextSwitcher every three seconds beside a clickable label,
 * over a background image. initView adds an attach listener that restarts the rotation task when
 * the root view joins a window and removes it when the view leaves, then builds the switcher's
 * text views and the task. initData hides the section for a non-zero isShow. Otherwise it loads
 * the background inside its time window and, when there are entries, restarts rotation at index 0
 * and colours the label from the first entry. Each run records the current entry as the switcher's
 * tag and its id in eventId, and both the label and the headline text read these on click.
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

public class HomePageHotView extends BaseHomeView implements View.OnClickListener {

    /**
     * Next entry to show; after a run it is one past the shown entry, and the modulo in the task
     * wraps it.
     */
    private int currentIndex;

    private String eventId;

    /**
     * Default constructor, so the task runs on the looper of the thread that built this view.
     */
    private Handler handler = new Handler();
    private Runnable task;
    private TextSwitcher textSwitcher;
    private TextView aolaiHot;
    private SimpleDraweeView homeHotBg;

    /**
     * Replaced by the block's own list in initData; the task reads it on every run, so it shows
     * the latest block.
     */
    private List<HomeCons> datas = new ArrayList<HomeCons>();

    private HomeData homeData;// 记录最近一次传入的数据

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.home_page_hot_layout, null);

        // The listener refers to task, which is assigned further down in initView; it reads task
        // only when an attach or detach happens.
        mRootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // With no entries nothing is posted, so a view without data never starts the loop.
                if (datas.size() > 0) {
                    handler.removeCallbacks(task);
                    handler.post(task);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(task);
            }
        });

        homeHotBg = (SimpleDraweeView) mRootView.findViewById(R.id.home_page_hot_bg);
        aolaiHot = (TextView) mRootView.findViewById(R.id.aolai_hot);
        aolaiHot.setOnClickListener(this);

        textSwitcher = (TextSwitcher) mRootView.findViewById(R.id.act_show_title);
        // TextSwitcher asks this factory for its two child views. Each is styled alike and opens
        // the entry stored as the switcher's tag when clicked.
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

        // With 4 entries and index 5, a run computes 5 % 4 = 1, shows entry 1 with id
        // "home_headline_1" and leaves the index at 2.
        task = new Runnable() {
            public void run() {
                if (datas.size() > 0) {
                    currentIndex = currentIndex % datas.size();
                    eventId = "home_headline_" + currentIndex;
                    HomeCons homeCons = datas.get(currentIndex++);
                    textSwitcher.setTag(homeCons);
                    textSwitcher.setText(Html.fromHtml(homeCons.getTitle()));

                    try {
                        // The view current after setText is the new headline, so the entry's
                        // colour applies to it; a blank colour leaves its existing colour, and a
                        // bad one is printed and ignored.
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
                // Reposts itself even with no entries, so the loop runs until removeCallbacks,
                // which happens when the view is detached from the window.
                handler.postDelayed(this, 3000);
            }
        };
    }

    @Override
    public void initData(HomeData homeData) {
        // Any isShow other than 0 hides the section and skips loading.
        if (homeData.getIsShow() != 0) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        mRootView.setVisibility(View.VISIBLE);

        // bgimg loads only while serverCurrentTime is inside the bg start and end window; outside
        // it the view keeps what it showed.
        if (ImageUrlUtils.isInTimeRange(homeData.getBg_s_time(),
                homeData.getBg_e_time(), serverCurrentTime)) {
            ImageUrlUtils.loadImage(homeHotBg,
                    homeData.getBgimg(), 1080, 1080);
        }
        if (homeData.getCons() != null && homeData.getCons().size() > 0) {
            this.homeData = homeData;
            datas = homeData.getCons();
            currentIndex = 0;// 重新开始轮播，所以要把坐标归0
            // Removing before posting keeps one pending copy of the task, and delay 0 shows the
            // first headline without waiting three seconds.
            handler.removeCallbacks(task);
            handler.postDelayed(task, 0);

            // The label takes the first entry's font colour; an unparseable colour is printed and
            // the label keeps its colour.
            if (datas.size() > 0) {
                try {
                    if (datas.get(0).getFontcolor() != null
                            && !datas.get(0).getFontcolor().trim()
                            .equals("")) {
                        aolaiHot.setTextColor(Color.parseColor(datas
                                .get(0).getFontcolor()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public HomePageHotView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aolai_hot:
                // Needs a stored block with entries, then opens the entry the switcher shows, read
                // from its tag.
                if (homeData != null && homeData.getCons() != null
                        && homeData.getCons().size() > 0) {
                    HomeCons homeCons = (HomeCons) textSwitcher.getTag();
                    ((BaseFragmentActivity) mContext).goToActivityByType(homeCons, eventId);
                }
                break;

            default:
                break;
        }
    }

}
