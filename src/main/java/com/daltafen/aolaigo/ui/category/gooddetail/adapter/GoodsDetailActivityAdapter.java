/*
 * Lists a goods item's promotional activities as clickable names, and each click navigates
 * according to the stored URL. A URL without "http" is wrapped in a HomeCons of type
 * "activityChannel" and handed to the host BaseFragmentActivity. A URL with "http" opens
 * ChannelActivity as an html5 page, with a JSON parameter string.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GooddetailActivityData;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;

import java.util.List;

public class GoodsDetailActivityAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<GooddetailActivityData> data;

    public GoodsDetailActivityAdapter(Context context, List<GooddetailActivityData> data){
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getActivityData(position);
    }
    /**
     * Same lookup as getItem but typed; an index outside the list throws from List.get.
     */
    public GooddetailActivityData getActivityData(int p){
        return data.get(p);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActivityHolder holder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.goodetail_activitycontents_item,null);
            holder = new ActivityHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ActivityHolder)convertView.getTag();
        }
        holder.contentText.setText(data.get(position).getCustomName());
        holder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = data.get(position).getCustomURL();
                // "http" anywhere in the string counts as a full URL; getCustomURL must not return
                // null here.
                if(!url.contains("http")){//拼接顶部跳转
                    HomeCons cons = new HomeCons();
                    cons.setTypeName("activityChannel");
                    cons.setTitle(data.get(position).getCustomName());
                    cons.setHref2(url);
                    // The adapter's context must be a BaseFragmentActivity for this cast to
                    // succeed.
                    BaseFragmentActivity activity =(BaseFragmentActivity) context;
                    activity.goToActivityByType(cons,"");
                }else{
                    Intent intent = new Intent(context,ChannelActivity.class);
                    // Built by string concatenation; for example, name Sale and url U produce
                    // {"title":"Sale","url":"U"}.
                    String param = "{\"title\":\""+data.get(position).getCustomName()+"\",\"url\":\""+url+"\"}";
                    intent.putExtra("where","html5");
                    intent.putExtra("params",param);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class ActivityHolder{
        TextView contentText;
        public ActivityHolder(View v){
            contentText = (TextView)v.findViewById(R.id.content);
        }
    }
}
