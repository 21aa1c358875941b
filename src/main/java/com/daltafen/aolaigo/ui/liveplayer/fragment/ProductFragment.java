/*
 * Lists the products of a live room or replay and leads the user to buy them. Tapping an item
 * opens GoodsDetailActivity for its pid. Tapping add-to-cart asks ZoneApi.getGoodDetail for the
 * goods detail; the handler, on what 1, builds VideoGoodsDetailColorOrSizeViews with that data and
 * the current type. setType must run before onCreateView, because the adapter receives type only
 * when it is created.
 */
package com.daltafen.aolaigo.ui.liveplayer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.ui.liveplayer.adapter.VideoProductAdapter;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailPruductListBean;
import com.daltafen.aolaigo.ui.liveplayer.view.VideoGoodsDetailColorOrSizeViews;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.ClickGuard;

import java.util.List;

/**
 * 直播间/视频页的商品列表：点商品进详情，点加购先取商品规格再弹出选规格加购
 */
public class ProductFragment extends Fragment implements VideoProductAdapter.OnAddCartButtonListener {
    public static final String VIDEO_PRODUCT_DETAILS_PAGE = "VIDEO_PRODUCT_DETAILS_PAGE";
    /** 直播间 */
    public static final int LIVE = 1;
    /** 视频回放 */
    public static final int VIDEO = 2;
    /**
     * Defaults to LIVE; it is read once when the adapter is built and again each time the handler
     * builds the size picker.
     */
    private int type = LIVE;
    private VideoProductAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ImageView ivNotDataImg;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 matches the code sent from onAddCartGoodsColorSizeData; a null result or
            // a detached fragment is ignored.
            if (msg.what == 1 && msg.obj != null && getActivity() != null) {
                GoodDetailbean bean = (GoodDetailbean) msg.obj;
                // A detail whose data is null is dropped silently, so no picker is built.
                if (bean.getData() != null) {
                    // The picker object is not kept here; its constructor receives the activity,
                    // the goods data and the type.
                    new VideoGoodsDetailColorOrSizeViews(getActivity(), bean.getData(), type);
                }
            }
        }
    };

    public static ProductFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(VIDEO_PRODUCT_DETAILS_PAGE, page);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_view, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        ivNotDataImg = (ImageView) view.findViewById(R.id.iv_not_data_img);
        mAdapter = new VideoProductAdapter(getActivity(), type);
        mAdapter.setaddCartListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    public void setData(List<VideoDetailPruductListBean> productList) {
        // Unlike CouponFragment, this method drops data that arrives before onCreateView instead
        // of storing it, so callers must wait until the view exists.
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(productList);
        // A null list counts as empty: the list is hidden and the placeholder image is shown.
        boolean empty = productList == null || productList.isEmpty();
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        ivNotDataImg.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onToGoodsDetailsData(String PID) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        // Opens the detail page by pid with an empty skuid; GoodsDetailActivity interprets type 1
        // and the url value.
        intent.putExtra("type", 1);
        intent.putExtra("url", "product-detail");
        intent.putExtra("skuid", "");
        intent.putExtra("pid", PID);
        startActivity(intent);
    }

    @Override
    public void onAddCartGoodsColorSizeData(String PID) {
        if (!ClickGuard.isFastClick()) {
            // Request code 1 comes back as msg.what in handler, which handles only 1.
            ZoneApi.getGoodDetail(getActivity(), PID, handler, 1, false);
        }
    }
}
