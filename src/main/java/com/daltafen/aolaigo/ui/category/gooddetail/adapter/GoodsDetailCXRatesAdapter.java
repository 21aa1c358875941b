/*
 * Binds a goods item's promotion rules (name plus description) into list rows, in one of two
 * layouts chosen by mode. A rule whose type is "2" shows a nested ListView of contents, backed by
 * GoodsDetailCXRatesContentsAdapter. Tapping one of those contents opens a time-selection page in
 * ChannelActivity and dismisses the optional dialog. Any other rule shows its content as plain
 * text, with "@@" turned into line breaks.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.Content;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;

import java.util.List;

public class GoodsDetailCXRatesAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<GoodDetailCxRate> rates;

    /**
     * Optional; when set, it is passed on to each nested contents adapter and dismissed after a
     * content item is tapped.
     */
    private Dialog dialog;
    /**
     * 1 selects the goods_details_cx_rates_item_1 layout, which has the arrow image; any other
     * value uses the default layout, where arrowImage stays null.
     */
    private int mode = 0;

    public GoodsDetailCXRatesAdapter(Context context, List<GoodDetailCxRate> rates){
        this.context = context;
        this.rates = rates;
        inflater = LayoutInflater.from(context);
    }

    public GoodsDetailCXRatesAdapter(Context context, List<GoodDetailCxRate> rates, int mode){
        this.context = context;
        this.rates = rates;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return rates==null? 0 : rates.size();
    }

    @Override
    public Object getItem(int position) {
        return getRate(position);
    }

    public GoodDetailCxRate getRate(int p){
        return rates.get(p);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CxRateHolder holder = null;
        if(convertView == null){
            // The layout is fixed at inflation time, so mode must not change after rows have been
            // created, or recycled holders would not match.
            if(mode==1) {
                convertView = inflater.inflate(R.layout.goods_details_cx_rates_item_1, null);
            }else {
                convertView = inflater.inflate(R.layout.goods_details_cx_rates_item, null);
            }
            holder = new CxRateHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (CxRateHolder)convertView.getTag();
        }

        GoodDetailCxRate rate = rates.get(position);
        List<String> saleChannel = null;
        // Any exception from getSalechannel is logged, and the row then takes the no-icon path.
        try{
            saleChannel = rate.getSalechannel();
        }catch (Exception e){
            e.printStackTrace();
        }
        String nameStrHead = "";
        //对需要添加默认的图标做特殊处理
        if(saleChannel!=null){
            if(saleChannel.size()==1){
                // The prefix and the phone icon appear only when the channel list holds exactly
                // one entry and that entry is "2"; every other case clears the drawable and
                // padding, so a recycled row keeps no stale icon.
                if("2".equals(saleChannel.get(0))){//仅渠道2时显示专享图标
                    nameStrHead= "专享: ";
                    Drawable img_shopline_only = context.getResources().getDrawable(R.drawable.icon_goods_details_page_phone);
                    holder.nameText.setCompoundDrawablesWithIntrinsicBounds(img_shopline_only, null, null, null);
                    holder.nameText.setCompoundDrawablePadding(10);
                }else{
                    holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    holder.nameText.setCompoundDrawablePadding(0);
                }
            }else{
                holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.nameText.setCompoundDrawablePadding(0);
            }
        }else {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.nameText.setCompoundDrawablePadding(0);
        }

        try {
            holder.nameText.setText(nameStrHead + rate.getName() + ":");
        }catch (Exception e){
            e.printStackTrace();
        }
        String isType = rate.getType();
        // The null check is redundant because "2".equals(null) is already false; only type "2"
        // takes the nested-list branch.
        if("2".equals(isType) && isType!=null){//有类型的必须是2,else全部为content
            holder.contentText.setVisibility(View.GONE);
            if(mode==1){
                holder.arrowImage.setVisibility(View.GONE);
            }
            //设置Listview的相关属性
            holder.contentList.setVisibility(View.VISIBLE);
            final List<Content> contents = rate.getContents();
            GoodsDetailCXRatesContentsAdapter contentsAdapter = new GoodsDetailCXRatesContentsAdapter(context,contents, mode);
            holder.contentList.setAdapter(contentsAdapter);
            contentsAdapter.setDialog(dialog);
            // Sets the nested ListView's height from its children, so it can show every item
            // inside the outer list.
            CommonUtils.setListViewHeight(holder.contentList, true);

            holder.contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String code = contents.get(position).getCode();
                    // Example: content Morning with code A1 yields
                    // {"title":"Morning","url":"<GOODS_TIME_SELECTED_URL>","actcode":"A1"}.
                    String jsonstr = "{\"title\":\""+contents.get(position).getContent()+"\",\"url\":\""+ AppTools.GOODS_TIME_SELECTED_URL
                            +"\",\"actcode\":\""+code+"\"}";//时间约定
                    Intent htmlIntent = new Intent(context, ChannelActivity.class);
                    htmlIntent.putExtra("where","detail_time_selected");
                    htmlIntent.putExtra("params",jsonstr);
                    context.startActivity(htmlIntent);
                    if(dialog!=null){
                        dialog.dismiss();
                    }
                }
            });
        }else{
            holder.contentText.setVisibility(View.VISIBLE);
            if(mode==1){
                holder.arrowImage.setVisibility(View.VISIBLE);
            }
            holder.contentList.setVisibility(View.GONE);
            String contentStr = "";
            contentStr = rate.getContent();
            // getContent must be non-null here, since replaceAll is called on it directly.
            contentStr = contentStr.replaceAll("@@","\n");
            holder.contentText.setText(contentStr);
        }
        return convertView;
    }

    class CxRateHolder{
        TextView nameText;
        TextView contentText;

        ImageView arrowImage;
        ListView contentList;
        public CxRateHolder(View v){
            nameText = (TextView)v.findViewById(R.id.tv_name);
            contentText = (TextView)v.findViewById(R.id.tv_content);
            contentList = (ListView)v.findViewById(R.id.list_contents);
            // The arrow view exists only in the mode 1 layout, so it is looked up only then.
            if(mode==1){
                arrowImage = (ImageView)v.findViewById(R.id.image_arrow);
            }
        }
    }
}
