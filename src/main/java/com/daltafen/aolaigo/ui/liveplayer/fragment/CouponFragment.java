/*
 * Shows a coupon list in a RecyclerView and lets the user claim a coupon. Data may arrive through
 * setData before or after the view exists: it is always stored, and onCreateView replays it once
 * the adapter is built. A claim tap passes through ClickGuard, then ZoneApi.fetchCoupon with this
 * fragment's handler and code 3, and the handler shows the message of the returned ConmentBean in
 * a toast.
 */
package com.daltafen.aolaigo.ui.liveplayer.fragment;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.liveplayer.adapter.VideoCouponAdapter;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailCouponListBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.utils.ClickGuard;

import java.util.List;

/**
 * 直播间/视频页的优惠券列表，点击领取
 */
public class CouponFragment extends Fragment implements VideoCouponAdapter.OnCouponListener {
    /**
     * Bundle key under which newInstance stores the page number.
     */
    public static final String VIDEO_COUPON_DETAILS_PAGE = "VIDEO_COUPON_DETAILS_PAGE";
    private VideoCouponAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ImageView ivNotDataImg;
    private List<VideoDetailCouponListBean> mCouponList;
    /**
     * Tells onCreateView whether setData has already run, which mCouponList alone cannot show
     * because null is an accepted list.
     */
    private boolean mHasCouponList;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 3 matches the code passed in onGetCouponData; a null obj or a fragment
            // with no activity is ignored, so the toast always gets a context.
            if (msg.what == 3 && msg.obj != null && getActivity() != null) {
                //领取优惠券结果
                Toast.makeText(getActivity(), ((ConmentBean) msg.obj).getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public static CouponFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(VIDEO_COUPON_DETAILS_PAGE, page);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_view, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        ivNotDataImg = (ImageView) view.findViewById(R.id.iv_not_data_img);
        mAdapter = new VideoCouponAdapter(getActivity());
        mAdapter.setCouponListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Replays data that was delivered early, e.g. when setData is called right after
        // newInstance and before the fragment is attached.
        if (mHasCouponList) {
            setData(mCouponList);
        }
        return view;
    }

    /**
     * 空列表时显示无优惠券图片；视图建好之前只记下数据
     */
    public void setData(List<VideoDetailCouponListBean> couponList) {
        mCouponList = couponList;
        mHasCouponList = true;
        if (mAdapter == null) {
            return;
        }
        mAdapter.setData(couponList);
        // A null list counts as empty, the same as a list with no items.
        boolean empty = couponList == null || couponList.isEmpty();
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        ivNotDataImg.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetCouponData(String couponNo, int dataFlag) {
        if (!ClickGuard.isFastClick()) {
            // Passes handler and 3, the code that handleMessage checks, so the claim result
            // returns through handleMessage.
            ZoneApi.fetchCoupon(getActivity(), couponNo, handler, 3, true);
        }
    }
}
