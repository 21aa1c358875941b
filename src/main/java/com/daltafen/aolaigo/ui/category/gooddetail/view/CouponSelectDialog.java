/*
 * Builds a tall bottom dialog that lists promotion rates and opens the search results screen for
 * whichever row is tapped. The constructor inflates the layout, wires the close icon and list
 * clicks back to this object, and creates the dialog. showDialog then shows or dismisses it. A row
 * click combines the stored bid and title with that row's search type into a JSON-style params
 * string and passes it to SearchResultActivity2. If anything in the constructor throws, the
 * exception is only printed and the dialog stays null, so showDialog does nothing.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.adapter.GoodsDetailCXRatesAdapter;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.daltafen.aolaigo.ui.category.gooddetail.utils.FixListView;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.Logger;

import java.util.List;

/**
 * 促销选择弹窗
 */
public class CouponSelectDialog implements View.OnClickListener,AdapterView.OnItemClickListener{
    private  FixListView listView=null;
    private LayoutInflater inflater;
    private Dialog dialog;
    private View dialogView;
    private ImageView closeButton;
    private GoodsDetailCXRatesAdapter ratesAdapter;
    private List<GoodDetailCxRate> couponRates;
    private Context context;
    private String bid;
    private String title;

    /**
     * Field assignments happen first, so couponRates, bid and title are kept for onItemClick even
     * if later inflation or dialog creation fails.
     */
    public CouponSelectDialog(Context context,List<GoodDetailCxRate> couponRates, String bid, String title){
        try {
            this.context = context;
            this.couponRates = couponRates;
            this.bid = bid;
            this.title = title;
            inflater = LayoutInflater.from(this.context);
            dialogView = inflater.inflate(
                    R.layout.activity_goodetail_coupon_selectdialog_layout,
                    null);
            listView = (FixListView)dialogView.findViewById(R.id.listView_content);
            closeButton = (ImageView)dialogView.findViewById(R.id.img_close);
            closeButton.setOnClickListener(this);
            ratesAdapter = new GoodsDetailCXRatesAdapter(this.context, couponRates, 1);
            listView.setAdapter(ratesAdapter);
            listView.setOnItemClickListener(this);
            CommonUtils.setListViewHeight(listView, true);

            dialog = DialogUtils.createTallBottomDialog(this.context, dialogView);
            // The adapter gets the dialog only after createTallBottomDialog has returned it.
            ratesAdapter.setDialog(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示或关闭dialog
     */
    public void showDialog(boolean visiable){
        // A null dialog means construction failed, and both showing and dismissing are skipped.
        if(dialog != null){
            if(visiable){
                dialog.show();
            }else{
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        // A null or empty list ignores the click.
        if(couponRates == null || couponRates.size() <= 0){
            return;
        }

        // Concatenating with an empty string turns the search type into text whatever its type.
        String atp = "" + couponRates.get(i).getSearchtype();
        String modifyTitle = title;
        String paramsstr = "order\":\"4_2\",\"bid\":\""+bid+"\",\"atp\":\""+atp;
        // If the title or bid is empty or null, the click does nothing and the dialog stays open.
        if(!"".equals(modifyTitle) && null != modifyTitle
                && !"".equals(bid) && null != bid){
            paramsstr = "{\""+paramsstr + "\",\"title\":\""+modifyTitle+"\"}";
            Logger.getInstance().debug("params="+paramsstr);
            //标题和bid都不为空时，跳到搜索结果页面
            Intent intent = new Intent(context, SearchResultActivity2.class);
            intent.putExtra("params",paramsstr );
            context.startActivity(intent);
            // The dialog is dismissed only after the search screen has been started.
            showDialog(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener, so any click here closes the
        // dialog.
        showDialog(false);
    }
}
