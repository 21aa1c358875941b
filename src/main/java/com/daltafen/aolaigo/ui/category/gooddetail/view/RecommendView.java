/*
 * Drives the recommended-products grid on the product detail screen. The constructor finds the
 * section and the grid in the hosting Activity, then installs a click handler and an adapter over
 * an initially empty list. loadRecommend sends a request whose reply arrives on handler, which
 * swaps in the returned list and shows or hides the whole section. The click handler and the reply
 * handler share the products field, so clicks index whichever list was stored last.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.me.adapter.MeRecommandProductAdapter;
import com.daltafen.aolaigo.ui.me.bean.RecommendBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendView {

    private LinearLayout layout;
    private GridView gridView;
    private Context context;

    public RecommendView(Context context) {
        this.context = context;
        layout = (LinearLayout) ((Activity)context).findViewById(R.id.linear_recommand_layout);
        gridView = (GridView)((Activity)context).findViewById(R.id.grid_recommand_you);
//        GridView 单击监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            //当选择某个item时开启商品详情Activity传递商品id
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the product detail screen for the tapped item, passing its sku id and type
                // 2; nothing happens while the list is null or empty.
                if (products!= null&&products.size() > 0){
                    String skuid = products.get(position).getSku_id();
                    Intent in = new Intent(context, GoodsDetailActivity.class);
                    in.putExtra("skuid",skuid);
                    in.putExtra("type", 2);
                    context.startActivity(in);
                }
            }
        });
        // Starting with an empty list keeps both the adapter and the click guard valid before any
        // reply arrives.
        products=new ArrayList<>();
        adapter=new MeRecommandProductAdapter(context,products,1);
        gridView.setAdapter(adapter);
    }

    public void setLayoutVisible(boolean visible) {
        if (layout != null) {
            // GONE removes the section from the layout entirely rather than leaving a blank gap.
            layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    };

    private MeRecommandProductAdapter adapter;
    List<RecommendBean.DataEntity.Data> products;

    public void loadRecommend() {
        try {
            HashMap<String,String> map=new HashMap<String,String>();
            // The opt and cmd values are passed through RequestParamInitializer.initParam before
            // the request is sent. Any exception while building or sending is printed, and the
            // grid stays as it was.
            map.put("opt","7");
            map.put("cmd","2");
            RequestParamInitializer.initParam(map);
            new HttpRequest<RecommendBean>().requestData(context, AppTools.ME_RECOMMAND_URL,map,
                    RecommendBean.class,1,false,handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created when the view is constructed, so it is bound to that thread's Looper, and replies
     * are handled on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RecommendBean paresBean = (RecommendBean) msg.obj;
                    // Message 1 carries the parsed RecommendBean, and an error code of "0" counts
                    // as success. Any other reply, or a null data block, leaves the section
                    // unchanged.
                    if (paresBean != null && paresBean.getError().equals("0")) {
                        if(paresBean.getData()!=null) {
                            products = paresBean.getData().getData();
                            // A non-empty list shows the section, refreshes the adapter and then
                            // passes the grid to ImageUrlUtils.setGridViewHeightBasedOnChildren;
                            // an empty or null list hides the section.
                            if(products!=null&&products.size()>0) {
                                setLayoutVisible(true);
                                if (adapter == null) {
                                    adapter = new MeRecommandProductAdapter(context, products);
                                    gridView.setAdapter(adapter);
                                } else {
                                    adapter.setData(products );
                                }
                                ImageUrlUtils.setGridViewHeightBasedOnChildren(gridView, 2, Boolean.valueOf(true));
                            }else {
                                setLayoutVisible(false);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
