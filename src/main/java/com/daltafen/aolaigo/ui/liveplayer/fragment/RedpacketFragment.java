/*
 * Shows a list of red packets in a RecyclerView, or an empty-state image when the list is null or
 * empty, and forwards a tapped packet's id as a claim request. Data may arrive through setData
 * before the view exists. In that case it is kept in redpacket_list and applied once onCreateView
 * has bound the views and built the adapter. The fragment registers itself as the adapter's
 * listener, so taps reach onRedPacket. The claim call passes handler with code 3, the only code
 * the handler acts on, and the handler shows the returned message as a toast.
 */
package com.daltafen.aolaigo.ui.liveplayer.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.liveplayer.adapter.VideoRedpacketAdapter;
import com.daltafen.aolaigo.ui.liveplayer.bean.VideoDetailRedPacketListBean;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.utils.ClickGuard;

import java.util.List;

public class RedpacketFragment extends Fragment implements VideoRedpacketAdapter.OnRedPacketListener {
    public static final String VIDEO_REDPACKET_DETAILS_PAGE = "VIDEO_REDPACKET_DETAILS_PAGE";
    private Context context;
    private int mPage;
    private VideoRedpacketAdapter mAdapter;
    /**
     * Holds the last list passed to setData, so onCreateView can re-apply it when the view is
     * created after the data arrived.
     */
    private List<VideoDetailRedPacketListBean> redpacket_list;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_not_data_img)
    ImageView ivNotDataImg;

    /**
     * 服务器返回消息的句柄
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    //领取红包结果
                    ConmentBean conmentBean = (ConmentBean) msg.obj;
                    if (null != conmentBean) {
                        Toast.makeText(context, conmentBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public static RedpacketFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(VIDEO_REDPACKET_DETAILS_PAGE, page);
        RedpacketFragment fragment = new RedpacketFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; a fragment created without them has no
        // arguments bundle here.
        mPage = getArguments().getInt(VIDEO_REDPACKET_DETAILS_PAGE);
        context = getActivity().getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_view, container, false);
        ButterKnife.bind(this, view);
        mAdapter = new VideoRedpacketAdapter(getActivity());
        initAdapter();
        // Applies data delivered before the view existed, since setData returned early while
        // mRecyclerView was still null.
        if (redpacket_list != null) {
            setData(redpacket_list);
        }
        return view;
    }

    private void initAdapter() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmQuickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores the list first, then updates the views only if they are bound. For example, an empty
     * list hides the RecyclerView and shows the empty-bag image, while a list of 2 items shows the
     * list.
     */
    public void setData(List<VideoDetailRedPacketListBean> redpacket_lists) {
        this.redpacket_list = redpacket_lists;
        if (mRecyclerView == null) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.setData(redpacket_lists);
        }
        if (redpacket_lists != null && redpacket_lists.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            ivNotDataImg.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            ivNotDataImg.setVisibility(View.VISIBLE);
            ivNotDataImg.setImageResource(R.drawable.img_the_red_bag_is_empty);
        }
    }

    /**
     * 领取专题红包
     */
    @Override
    public void onRedPacket(String id) {
        // The claim request is sent only when isFastClick returns false, and it uses code 3 so the
        // result reaches the case 3 branch of handler.
        if (!ClickGuard.isFastClick()) {
            ZoneApi.getRedPocket(getActivity(), id, handler, 3, true);
        }
    }
}
