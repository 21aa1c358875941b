/*
 * Shows a grid of recommended goods with a favourite flag for each item. initData reads
 * screen_type: "1" gives a two-column GuessCollectAdapter and anything else a three-column
 * GuessAdapter, both over list, which holds ItemData wrappers that start at "0". It also asks
 * ZoneApi for all collected goods. The reply comes back on mHandler as message 110, which sets a
 * wrapper to "1" when its skuid is among the collected ids and pushes the list to the adapter that
 * matches type. Clicks arrive through onItemClick and open the entry at that position in
 * datasource.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.home.bean.HomeData;
import com.daltafen.aolaigo.ui.homenative.adapter.GuessAdapter;
import com.daltafen.aolaigo.ui.homenative.adapter.GuessCollectAdapter;
import com.daltafen.aolaigo.ui.homenative.bean.CollectAllGoodsBean;
import com.daltafen.aolaigo.ui.homenative.bean.CollectAllGoodsDataBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeGuessView extends BaseHomeView implements GuessAdapter.GuessItemClickListener, GuessCollectAdapter.GuessCollectItemClickListener {

    private RecyclerView mRecyclerView;

    /**
     * screen_type of the last block that had entries; it selects the adapter both in initData and
     * in mHandler.
     */
    private String type;
    private GuessAdapter adapter;

    private List<HomeCons> datasource = new ArrayList<HomeCons>();
    private GuessCollectAdapter adapter2;
    /**
     * Wrappers shown by the active adapter, added in the same order as datasource.
     */
    private List<ItemData> list = new ArrayList<ItemData>();


    public HomeGuessView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.home_guess_view, null);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.home_guess_recycler);
    }

    @Override
    public void initData(HomeData homeData) {
        // type is updated, and the collect query sent, only when the block has entries; otherwise
        // type keeps an earlier value.
        if (homeData.getCons() != null && homeData.getCons().size() > 0) {
            this.type = homeData.getScreen_type();
            // Its result comes back later through mHandler as message 110.
            requestCollectGoodsData();
        }


        // Only the exact string "1" selects two columns; null or any other value takes the
        // three-column branch.
        if ("1".equals(type)) {
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext,
                    2);
            mRecyclerView.setLayoutManager(layoutManager);
            adapter2 = new GuessCollectAdapter(mContext, list);
            mRecyclerView.setAdapter(adapter2);

            // Spacing is the x20 dimension passed through ImageUrlUtils.convertSize; the
            // three-column branch uses x10.
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(ImageUrlUtils.convertSize(mContext,
                    (int) mContext.getResources().getDimension(
                            R.dimen.x20))));
            adapter2.setOnItemClickListener(this);


            datasource = homeData.getCons() != null ? homeData.getCons() : new ArrayList<HomeCons>();
            for (HomeCons homeCons : datasource) {
                ItemData itemData = new ItemData();
                itemData.setHomeCons(homeCons);
                // Every item starts at "0" until the collect reply arrives.
                itemData.setText("0");
                list.add(itemData);
            }
            adapter2.setItems(list);
        } else {

            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext,
                    3);
            mRecyclerView.setLayoutManager(layoutManager);
            adapter = new GuessAdapter(mContext, list);
            mRecyclerView.setAdapter(adapter);

            mRecyclerView.addItemDecoration(new SpaceItemDecoration(ImageUrlUtils.convertSize(mContext,
                    (int) mContext.getResources().getDimension(
                            R.dimen.x10))));
            adapter.setOnItemClickListener(this);


            datasource = homeData.getCons() != null ? homeData.getCons() : new ArrayList<HomeCons>();
            for (HomeCons homeCons : datasource) {
                ItemData itemData = new ItemData();
                itemData.setHomeCons(homeCons);
                itemData.setText("0");
                list.add(itemData);
            }
            adapter.setItems(list);
        }

    }

    /**
     * Handles only message 110, whose obj is the CollectAllGoodsBean from
     * ZoneApi.getAllCollectGoods; other what values are ignored.
     */
    @SuppressLint("HandlerLeak")
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 收藏商品查询结果
                case 110:
                    CollectAllGoodsBean collectAllGoodsBean = (CollectAllGoodsBean) msg.obj;

                    for (int i = 0; i < list.size(); i++) {
                        String skuid = list.get(i).homeCons.getSkuid();
                        List<CollectAllGoodsDataBean> collects = collectAllGoodsBean.getData();

                        // An item without a skuid, or a reply without data, is set to "0".
                        if (TextUtils.isEmpty(skuid) || collects == null) {
                            list.get(i).setText("0");
                        } else {
                            // Scans the collected ids for this skuid and stops at a match; skuid
                            // "88" against ids "12", "88" ends at "1", and against "12", "40" ends
                            // at "0".
                            for (int j = 0; j < collects.size(); j++) {
                                if (skuid.equals(collects.get(j).getCollect_goods_id())) {
                                    list.get(i).setText("1");
                                    break;
                                } else {
                                    list.get(i).setText("0");
                                }
                            }
                        }
                    }

                    // Refreshes the adapter that initData created for this type; a type other than
                    // "0" or "1" refreshes neither.
                    if ("0".equals(type)) {
                        adapter.setItems(list);
                    } else if ("1".equals(type)) {
                        adapter2.setItems(list);
                    }

                    break;
            }
        }
    };

    @Override
    public void onItemClick(View view, int position) {
        // Indexes datasource directly by position and passes no tracking id.
        HomeCons homeCons = datasource.get(position);
        String eventId = "";
        ((BaseFragmentActivity) mContext).goToActivityByType(homeCons,
                eventId);
    }

    //查询所有商品收藏
    public void requestCollectGoodsData() {
        ZoneApi.getAllCollectGoods(mContext, mHandler, 110, false);

    }
}
